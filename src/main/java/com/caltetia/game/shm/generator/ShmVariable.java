package com.caltetia.game.shm.generator;

class ShmVariable
{
    
    /* Class Members */
    public  String type, name, value;
    
    
    
    
    /* Class Constructors */
    public ShmVariable()
    {
        // Fields start empty because the parser appends to them one character at a time.
        type    = "";
        name    = "";
        value   = "";
        
    } // End of variable's constructor
    
} // End of class "ShmVariable"
