package com.caltetia.game.shm.generator;

import java.util.ArrayList;
import java.util.List;

class ShmSection
{
    
    /* Class Members */
    public  String              name;
    public  List<ShmVariable>   variables;
    
    
    
    /* Class Constructors */
    public ShmSection( String name )
    {
        // Parsed names arrive lowercased, because the parser takes them from the lowercased line.
        this.name       = name;
        this.variables  = new ArrayList<ShmVariable>();
        
    } // End of section's constructor
    
} // End of class "ShmSection"
