package com.caltetia.game.shm.generator;

/* I/O Type to be used with Start's
 * ioOpen, ioClose, and others
 */
enum ShmIOType { READER, WRITER }
