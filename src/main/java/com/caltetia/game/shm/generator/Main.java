package com.caltetia.game.shm.generator;

public class Main
{
    
    /**
     * Exit status is runGenerator's result: 0 on success, 1 after any argument, parse or write
     * error.
     */
    public static void main(String args[])
    {
        /* Create an instance of "Start", which is the class which
         * controls the program logic, and run its runGenerator()
         * function to start the generation process. It returns an
         * integer which describes success (0) or failure (1).
         */
        System.exit( new Start().runGenerator(args) );
        
    } // End of "main" function
    
} // End of class "Main"
