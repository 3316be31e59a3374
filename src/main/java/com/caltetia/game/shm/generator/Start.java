package com.caltetia.game.shm.generator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a section-based input file and writes a C/C++ header and source file from it. The parsed
 * lists are never cleared, so a second run on the same instance would keep the first run's
 * sections and includes.
 */
class Start
{
    
    /**
     * At most one reader is held. ioOpen closes it before replacing it, and after ioClose this
     * field still refers to the closed reader.
     */
    private BufferedReader  currentReader;      // Current open reader
    /**
     * At most one writer is held, with the same rules as the reader.
     */
    private BufferedWriter  currentWriter;      // Current open writer
    private boolean         readFailed;         // Set when ioReadLine fails with an IOException
    
    /**
     * A section is added only when its #end is read, so sections keep file order.
     */
    List<ShmSection>    sections;       // List of parsed sections
    /**
     * Include lines in input order, kept as written apart from trimming and tab removal.
     */
    List<String>        includes;       // List of include directives
    
    
    
    /* Class Constructors */
    public Start()
    {
        // Initialize readers etc.
        currentReader = null;
        currentWriter = null;
        
        // Initialize section and include lists
        sections  = new ArrayList<ShmSection>();
        includes  = new ArrayList<String>();
        
    } // End of running instance's (Start) constructor
    
    
    
    
    /**
     * Parses the arguments, reads the input, and builds both files in memory. It then writes the
     * header before the source. Returns 0 on success, or 1 at the first error after printing a
     * message.
     */
    public int runGenerator(String args[])
    {
        /* String objects to store the input file and
         * output file/directory strings later on,
         * until they are actually validated.
         */
        String inputFile = null, outputPrefix = null, outputDirectory = null;
        
        
        /* Parse command line arguments given to the
         * Generator. Iterate through each argument and
         * compare it to lowercased argument names
         * (fe. --input).
         */
        for(int i = 0; i < args.length; i++)
        {
            
            // Only the flag name is lowercased, so "--INPUT" matches too. The value after it is
            // used with its case unchanged.
            String curArg = args[i].toLowerCase();
            
            
            /* Check whether given argument is --input,
             * in this case, parse and load the next
             * parameter as input filename.
             */
            if( curArg.equals("--input") )
            {
                
                // i++ consumes the value so it is not parsed as a flag. A repeated flag keeps its
                // last value.
                if( i+1 < args.length )
                { inputFile = args[i+1]; i++; }
                
                else
                {
                    
                    // Output error
                    System.err.println("ERROR: Usage: --input <filename>");
                    
                    // Return invalid
                    return 1;
                    
                    
                } // End of else
                
                
            } // End of input argument processing
            
            
            /* Check whether we got a --output-prefix argument
             * which selects the prefix for both the header
             * and source files that will be generated.
             */
            else if( curArg.equals("--output-prefix") )
            {
                
                if( i+1 < args.length )
                { outputPrefix = args[i+1]; i++; }
                
                else
                {
                    
                    System.err.println("ERROR: Usage: --output-prefix <prefix>");
                    return 1;
                    
                    
                } // End of else
                
                
            } // End of output prefix argument processing
            
            
            /* Finally, we want to configure the directory
             * that the generator should write its files to.
             * If omitted, the current directory will be used.
             */
            else if( curArg.equals("--output-dir") )
            {
                
                if( i+1 < args.length )
                { outputDirectory = args[i+1]; i++; }
                
                else
                {
                    
                    System.err.println("ERROR: Usage: --output-dir <directory>");
                    return 1;
                    
                    
                } // End of else
                
                
            } // End of output file directory argument processing
            
            
            /* Catch unrecognized command line argument,
             * those don't get ignored because they might
             * be important and taking them into consideration
             * could help correct output.
             */
            else
            {
                
                // Output error
                System.err.println("ERROR: Unrecognized input argument: " + curArg);
                
                // Return invalid
                return 1;
                
                
            } // End of else
            
            
            
        } // End of command line argument parsing loop
        
        
        /* Validate input filename and output prefix,
         * if any of those are missing, we fail with an
         * appropriate error message. Both are chosen by
         * parsing command line parameters earlier, in the
         * form: --input <input file> and
         * --output-prefix <output prefix>.
         */
        if( inputFile == null )
        {
            
            System.err.println("ERROR: No input file provided! Use --input <filename>");
            return 1;
            
            
        } // End of invalid input file
        
        
        // Both checks run after the loop, so flags may appear in any order.
        if( outputPrefix == null )
        {
            
            System.err.println("ERROR: No output prefix provided! Use --output-prefix <prefix>");
            return 1;
            
            
        } // End of invalid output prefix
        
        
        /* Process the selected input file. This will
         * fill Start's section and include lists by
         * parsing every line in that file. Warning, error
         * and info messages are printed by the processing
         * function itself.
         */
        if( processInputFile(inputFile) == false )
        {
            
            // processInputFile has already printed the reason.
            return 1;
            
        }
        
        
        /* Make generated files (header and source) more
         * readable by adding a small note stating that
         * they have been machine generated, also saying
         * that all changes made to those files will be
         * overwritten as soon as the Generator is run.
         */
        String  prefixString    = "",
                headerFileString = "", sourceFileString = "";
        
        // The same two-line banner heads both generated files.
        prefixString += "/* This file was generated by ShmGenerator. */\n";
        prefixString += "/* Any changes to this file will be discarded when the generator is run. */\n\n";
        
        headerFileString    += prefixString;
        
        
        /* Include include directives before anything else!
         * They appear in the same order as in the
         * input file.
         */
        for(String include : includes)
        {
            
            // Includes go first in the header so types they bring in are known to the declarations
            // below.
            headerFileString += include + '\n';
            
            
        } // End of includes adding loop
        
        
        /* Create the short "SHM_SECTIONNAME_VARIABLENAME"
         * macros, the declarations of the extern variables
         * which go with those macros, and the variable
         * definitions for the source file.
         */
        headerFileString += "\n/* Macro definitions */\n";
        
        sourceFileString += prefixString;
        sourceFileString += "/* Variable definitions */\n";
        // The quoted name must match the header file name built from outputPrefix below; both use
        // outputPrefix + ".h".
        sourceFileString += "#include \"" + outputPrefix + ".h\"\n\n";
        
        // Extern lines are collected apart so that all of them follow all macros in the header.
        String  headerFileVarDecls = "";
        
        for(ShmSection section : sections)
        {
            
            for(ShmVariable variable : section.variables)
            {
                
                // Insert '_' before every uppercase character of the name
                String upperCaseName = variable.name;
                
                // Inserts '_' before each uppercase letter. i++ then skips that letter, now at
                // i+1, so it is not matched again. Example: "maxHealth" becomes "max_Health", then
                // "MAX_HEALTH". A leading or doubled capital gets one too: "HP" becomes "_H_P".
                for(int i = 0; i < upperCaseName.length(); i++)
                {
                    
                    if( Character.isUpperCase( upperCaseName.charAt(i) ) )
                    {
                        
                        upperCaseName = upperCaseName.substring(0, i) + '_' + upperCaseName.substring(i);
                        i++;
                        
                        
                    } // End of uppercase character checking
                    
                    
                } // End of variable name uppercase check loop
                
                
                
                // Section names are stored lowercased, so "player" gives "PLAYER". Example for
                // section player and variable maxHealth: "#define SHM_PLAYER_MAX_HEALTH
                // shm_maxHealth". The macro maps to the variable name with its original case.
                headerFileString      += "#define SHM_" + section.name.toUpperCase() + '_';
                headerFileString      += upperCaseName.toUpperCase() + " shm_" + variable.name + '\n';
                
                // Declared extern in the header and defined once in the source below.
                headerFileVarDecls  += "extern " + variable.type + " shm_" + variable.name + ";\n";
                
                // The value is written as parsed, including inner spaces and any space before ';'.
                // Example: "int hp = 100;" gives "int shm_hp = 100;".
                sourceFileString    += variable.type + " shm_" + variable.name + " = " + variable.value + ";\n";
                
                
            } // End of each section variable loop
            
            
        } // End of each section loop
        
        
        headerFileString += "\n/* Variable declarations */\n";
        headerFileString += headerFileVarDecls;
        
        
        
        
        
        
        /* Ready to write generated data to
         * disk! Disk dump goes for both source
         * and header files.
         */
        
        /* Header file. */
        File headerFile = new File(outputDirectory, outputPrefix + ".h");
        
        // A null outputDirectory makes File(null, name) resolve against the current directory.
        // Opening the writer creates the file or truncates an existing one.
        if( ioOpen( ShmIOType.WRITER, headerFile ) == false )
        {
            
            System.err.println("ERROR: Couldn't open output file " + headerFile.toString() + " for writing");
            
            return 1;
            
            
        } // End of writer I/O open
        
        
        // ioWrite flushes the buffered writer, so the content has reached the file when it returns.
        if( ioWrite(headerFileString) == false )
        {
            
            System.err.println("ERROR: Couldn't write to output file " + headerFile.toString());
            ioClose(ShmIOType.WRITER);
            
            return 1;
            
            
        } // End of header file write()
        
        ioClose(ShmIOType.WRITER);
        
        
        /* Source file */
        File sourceFile = new File(outputDirectory, outputPrefix + ".cpp");
        
        // The header is already written at this point, so a failure from here on leaves it without
        // a matching source file.
        if( ioOpen( ShmIOType.WRITER, sourceFile ) == false )
        {
            
            System.err.println("ERROR: Couldn't open output file " + sourceFile.toString() + " for writing");
            
            return 1;
            
            
        } // End of writer I/O open
        
        
        if( ioWrite(sourceFileString) == false )
        {
            
            System.err.println("ERROR: Couldn't write to output file " + sourceFile.toString());
            ioClose(ShmIOType.WRITER);
            
            return 1;
            
            
        } // End of source file write()
        
        ioClose(ShmIOType.WRITER);
        
        
        /* Success! Print success notice. */
        System.out.println("INFO: Successfully generated " + outputPrefix + ".h and " + outputPrefix + ".cpp");
        
        return 0;
        
        
    } // End of generator running function
    
    
    
    /**
     * Fills includes and sections from the input file. It returns false at the first error, and
     * closes the reader on every path once it has been opened. Accepted lines are blank lines,
     * "//" comments, "#section name", "#end", "#include ..." and, inside a section, "type name =
     * value;".
     */
    private boolean processInputFile(String fileName)
    {
        
        /* First, we try to open the specified input file.
         * I/O functions populate "currentReader" and "currentWriter"
         * variables accordingly. The ioClose() function is used
         * to close readers and writers after they are done.
         */
        File inputFile = new File(fileName);
        
        if( ioOpen( ShmIOType.READER, inputFile ) == false )
        {
            
            System.err.println("ERROR: Couldn't open input file " + fileName);
            return false;
            
            
        } // End of reader I/O open
        
        
        /* Now we loop through the file and process each
         * line separately, keeping track of the line number
         * for error messages.
         */
        int     currentLineIndex    = 0;            // Current line number (1-based)
        // Every error sets this and also breaks the line loop, so no further lines are read.
        boolean errorOccured        = false;
        
        
        /* Current section variable to store the current
         * reading state (currently reading variables in X section
         * or out of section at the moment?). This is also used
         * for section opening and closing detection. It is NULL
         * if we are currently not in a section, and new sections
         * overriding it may not open.
         */
        ShmSection currentSection   = null;
        
        
        /* "currentLineRaw" is the current line which has been
         * read from the file being processed, it is NULL at the
         * end of the file or on read failure.
         * "currentLineProcessed" stores the raw line trimmed and
         * with tabs removed, "currentLineLowerCase" a lowercased
         * copy of it.
         */
        String  currentLineRaw,
                currentLineProcessed, currentLineLowerCase;
        
        
        /* Line processing loop, reading the file line by line
         * as this parser is line-based.
         */
        while( ( ++currentLineIndex ) > 0 &&
               ( currentLineRaw = ioReadLine() ) != null )
        {
            
            
            /* Trim the line and remove tabs. */
            currentLineProcessed    = currentLineRaw.trim().replaceAll("\t", "");
            // Tabs are deleted, not turned into spaces, so a tab cannot separate fields: "int\tx"
            // reads as "intx". The lowercased copy is only used to match directives. Section names
            // are cut from it after the 8 characters of "#section" and trimmed, so they are
            // lowercase and may be empty.
            currentLineLowerCase    = currentLineProcessed.toLowerCase();
            
            
            
            /* Empty lines are ignored (skipped). */
            if( currentLineProcessed.length() == 0 ) continue;
            
            
            /* Lines starting with '//' are comments and
             * are ignored as well.
             */
            if( currentLineProcessed.startsWith("//") )
            {
                
                // continue returns to the loop condition, which still counts this line, so
                // messages report 1-based file line numbers.
                continue;
                
            } // End of in-line comment ignore
            
            
            
            
            /* Handle #-directives. */
            if( currentLineProcessed.startsWith("#") )
            {
                
                /* Section starting directive, in this
                 * section the init of new sections will happen!
                 * Should not happen inside a section...
                 */
                if( currentLineLowerCase.startsWith("#section") )
                {
                    
                    // Start a new section!
                    if( currentSection == null )
                    {
                        
                        // Create new section
                        currentSection = new ShmSection(
                                                        currentLineLowerCase.substring(8).trim()
                                                       );
                        
                        
                    } // End of valid section opening
                    
                    
                    /* The last section has not been closed yet,
                     * report an error.
                     */
                    else
                    {
                        
                        // Sections do not nest. A second #section before #end is an error and ends
                        // parsing.
                        System.err.println("ERROR: At line " + currentLineIndex + ": Starting new section while last section '" + currentSection.name + "' has not been closed");
                        errorOccured = true;
                        
                        break;
                        
                        
                    } // End of invalid section opening
                    
                    
                } // End of section starting
                
                
                
                
                /* Skip to section end.
                 * This has to handle opened and closed
                 * sections with "currentSection" == NULL
                 * check, including the case where there
                 * are more closes than opens; unnecessary
                 * #ends are ignored and marked with
                 * warning messages.
                 */
                else if( currentLineLowerCase.startsWith("#end") )
                {
                    
                    // Check for complementary opening
                    if( currentSection == null )
                    {
                        
                        // An #end with no open section only warns, and parsing continues.
                        System.err.println(
                                            "WARNING: At line " + currentLineIndex + ": Useless #end directive: " +
                                            "All sections have already been closed"
                                          );
                        
                        
                    } // End of finding a section to close
                    
                    
                    // Close section properly.
                    else
                    {
                        
                        // Sections are added only here, so a section still open at end of file
                        // produces no output. "#end" matches by prefix, so "#endsection" also
                        // closes.
                        sections.add(currentSection);
                        
                    }
                    
                    // Cleared in both branches so that the next #section may open.
                    currentSection = null;
                    
                    
                } // End of section finishing
                
                
                
                
                /* Include file directive, the line is
                 * copied to the header file as it is.
                 */
                else if( currentLineLowerCase.startsWith("#include") )
                {
                    
                    // Add the line to includes
                    includes.add(currentLineProcessed);
                    
                    
                } // End of including file
                
                
                
                
                /* Any other directive is invalid. */
                else
                {
                    
                    // Directives match by prefix and ignore case. Any other line starting with '#'
                    // ends parsing.
                    System.err.println("ERROR: At line " + currentLineIndex + ": Invalid directive (starting with #)");
                    errorOccured = true;
                    
                    break;
                    
                    
                } // End of invalid line found
                
                
                
                
            } // End of directive handling
            
            
            
            /* Detecting and processing variables itself!
             * Those are only allowed inside sections.
             */
            else
            {
                
             
                // Variable lines need an open section; the else branch reports those outside one.
                if( currentSection != null )
                {
                    
                    /* Prepare a new variable for the current line and a
                     * bitfield describing the parsing state:
                     * bit 0 is set while a field is being filled,
                     * bit 1 is set once a '=' has been found, and
                     * bits 2-3 select the current field
                     * (0 = type, 1 = name, 2 = value).
                     */
                    ShmVariable newVariable = new ShmVariable();
                    
                    // Example states for "int hp = 5;": after "int" 1, after the first space 4,
                    // after "hp" 5, after the second space 8, after '=' 10, after "5" 11. The
                    // compound assignments below narrow back to short implicitly.
                    short dataBits  = 0;    // Bitfield for pretty
                                            // binary situation descriptions
                    
                    
                    
                    /* Process every single character on the current line,
                     * which is terminated by ";".
                     */
                    for(int i = 0; i < currentLineProcessed.length(); i++)
                    {
                        
                        // Only spaces separate fields, and a space seen with the fill bit clear is
                        // ignored, so a run of spaces counts as one. '=' does not end a field and
                        // is optional: "int hp 5;" parses like "int hp = 5;". "int hp=5;" puts "5"
                        // into the name and then reports a missing value.
                        char currentChar = currentLineProcessed.charAt(i);
                        
                        
                        /* Find out whether the current character is a SPACE.
                         * Spaces are kept while filling the value field,
                         * otherwise a space ends the field being filled
                         * and selects the next one.
                         */
                        if( currentChar == ' ' )
                        {
                            
                            /* Check whether we're filling the variable
                             * value (field 2, 0-indexed) and keep spaces
                             * inside the variable value.
                             */
                            if( (dataBits & 1 ) == 1 && ((dataBits & 12) >> 2) == 2 )
                            {
                                
                                // Spaces inside the value are kept, including a trailing one: "int
                                // a = 5 ;" gives the value "5 ".
                                newVariable.value  += currentChar;
                                
                                
                            } // End of value check
                            
                            
                            /* Otherwise, if a field is being filled and we're
                             * either before the value field or a '=' has been
                             * found, move on to the next field.
                             */
                            else if(
                                ( dataBits & 1 ) != 0 &&
                                ( ((dataBits & 12) >> 2 < 2) || ((dataBits & 2) >> 1 == 1) )
                            )
                            {
                                
                                /* Increment the field selector bits and
                                 * clear the fill bit.
                                 */
                                int nextField = ((dataBits & 12) >> 2) + 1;
                                // Example: 5 (name field, filling) becomes 8 (value field, empty).
                                // The field bits and the fill bit are cleared, then the field is
                                // set to the old field + 1.
                                dataBits &= ~12;
                                dataBits &= ~1;
                                dataBits |= nextField << 2;
                                
                                
                            } // End of no-value-check
                            
                            
                        } // End of SPACE handling
                        
                        
                        /* A '=' may appear only once per line, it is
                         * remembered in bit 1.
                         */
                        else if( currentChar == '=' )
                        {
                            
                            // It's already set, error!
                            if( ((dataBits & 2) >> 1) == 1 )
                            {
                                
                                // Set error flag and break on.
                                System.err.println("ERROR: At line " + currentLineIndex + ": More than one '=' character found in one line");
                                errorOccured = true;
                                
                                // This break leaves only the character loop, and the errorOccured
                                // check after that loop also ends the line loop. Because of this
                                // check, a value cannot contain '='.
                                break;
                                
                                
                            } // End of checking for more than one "="
                            
                            
                            // Set "'=' found" flag to true (= 1).
                            dataBits |= 2;
                            
                            
                        } // End of finding exactly one "="
                        
                        
                        /* A ';' ends the variable. If the value field has
                         * not been reached and filled, the variable has no
                         * value, which is reported as an error.
                         */
                        else if( currentChar == ';' )
                        {
                            
                            // Make sure value field is reached and being filled
                            if( (((dataBits & 12) >> 2) >= 2) && (dataBits & 1) != 0 )
                            {
                                
                                // A well-formed ';' ends the line, and text after it, such as a
                                // trailing "// note", is ignored. A value therefore cannot contain
                                // ';'.
                                break;
                                
                                
                            } // End of good syntax signalisation check
                            
                            
                            // Reached when ';' comes before any value character, as in "int hp;"
                            // or "int hp = ;".
                            System.err.println("ERROR: At line " + currentLineIndex + ": Variable without value");
                            errorOccured = true;
                            
                            break;
                            
                            
                        } // End of a value-less variable punishment
                        
                        
                        /* Any other character is appended to the
                         * currently selected field.
                         */
                        else
                        {
                            
                            // Mark the current field as being filled
                            if( (dataBits & 1) == 0 ) dataBits |= 1;
                            
                            
                            // The field selector is 0, 1 or 2 here.
                            switch( (dataBits & 12) >> 2 )
                            {
                                
                                case 0:
                                    
                                    // Type field
                                    newVariable.type    += currentChar;
                                    break;
                                    
                                    
                                case 1:
                                    
                                    // Name field
                                    newVariable.name    += currentChar;
                                    break;
                                    
                                    
                                case 2:
                                    
                                    // Value field
                                    newVariable.value   += currentChar;
                                    break;
                                    
                                    
                                default:
                                    
                                    // Characters past the value field are dropped
                                    break;
                                
                                
                            } // End of field switch()
                            
                            
                        } // End of target filling
                        
                        
                        
                    } // End of character processing loop
                    
                    
                    
                    
                    // Check whether error occured while processing!
                    if( errorOccured ) break;
                    
                    
                    // Add the new variable to the current section
                    System.out.println( "INFO: New variable added: " + newVariable.name );
                    // Reached for every line not stopped by an error, including one without ';'.
                    // Its fields end at the end of the line, so "int hp = 5" is added with the
                    // value "5".
                    currentSection.variables.add(newVariable);
                    
                    
                } // End of valid section variable handling
                
                
                else
                {
                    
                    // A variable line outside any section ends parsing.
                    System.err.println("ERROR: At line " + currentLineIndex + ": Variable not in section");
                    errorOccured = true;
                    
                    break;
                    
                    
                } // End of variable outside of section
                
                
            } // End of variable handling
            
            
        } // End of line processing loop
        
        
        // A read error ended the loop early, so the input is incomplete.
        if( readFailed )
        {
            System.err.println("ERROR: Couldn't read input file " + fileName);
            errorOccured = true;
        }
        
        
        // Close any open reader I/O state.
        ioClose(ShmIOType.READER);
        
        
        
        // Return whether processing succeeded
        return !errorOccured;
        
        
    } // End of input processing function
    
    
    
    
    
    
    
    
    
    
    
    /*
     * ========================================================
     * I/O Encapsulation which populates "currentReader"
     * and "currentWriter" variables; only one at a time,
     * please!
     * ========================================================
     */
    
    private boolean ioOpen(ShmIOType type, File file)
    {
        /* Close any reader or writer of this type
         * that is still open, since only one of
         * each is kept at a time.
         */
        ioClose(type);
        
        
        /* Now we try to open the file inside a
         * BufferedReader or BufferedWriter.
         */
        try
        {
            
            // Open according to the requested type
            switch(type)
            {
                    
                // The reader opens only an existing file that is not a directory. Otherwise ioOpen
                // returns false without an exception.
                case READER:
                        
                        // Only open if exists
                        if( file.exists() && !file.isDirectory() )
                        {
                            
                            // Open the file reader!
                            currentReader = new BufferedReader( new FileReader(file) );
                            
                            // Without this break, READER would fall through into WRITER and also
                            // open a writer.
                            break;
                            
                            
                        }
                        
                        else return false;
                    
                // FileWriter creates or truncates the file. It throws if the path is a directory
                // or the parent directory does not exist, and ioOpen then returns false.
                case WRITER:
                        
                        // Try to open the writer here as well!
                        currentWriter = new BufferedWriter( new FileWriter(file) );
                        
                        break;
                    
                default:
                        
                        // Unknown type
                        return false;
                    
                    
            } // End of setting reader type
            
            
        }
        
        
        catch(Exception e)
        {
            
            // Couldn't open the file, it is inaccessible.
            return false;
            
            
        } // End of failed opening
        
        
        // Else, return success
        return true;
        
        
    } // End of I/O open
    
    
    
    // Reads a new line from the reader if open!
    private String ioReadLine()
    {
        
        // No current reader initialized!
        if( currentReader == null ) return null;
            
        
        // Try to read line
        try
        {
            
            // Returns null at end of file, which ends the caller's line loop.
            return currentReader.readLine();
            
            
        }
        
        
        // Could not read due to IOException
        catch(IOException e)
        {
            
            // A read error also returns null and ends the line loop, so it is noted for the caller.
            readFailed = true;
            return null;
            
            
        } // End of failed reading attempt
        
            
    } // End of BufferedReader.readLine() call
    
    
    
    
    /**
     * Writes the whole string to the buffered writer. Returns false if no writer was opened or the
     * write or flush throws.
     */
    private boolean ioWrite(String line)
    {
        
        /* Check whether a writer is open, as it is necessary
         * for writing to files.
         */
        if( currentWriter == null ) return false;
        
        
        /* Try to write the string to the file now. */
        try
        {
            
            // Flush here, so that a failure to write out the buffer is reported as well.
            currentWriter.write(line);
            currentWriter.flush();
            
            
        }
        
        
        /* The writing operation failed. */
        catch(IOException e)
        {
            
            return false;
            
            
        } // End of writing exception catch block
        
        
        return true;
        
        
    } // End of writing operation
    
    
    
    
    /**
     * Closes without resetting the field, so the closed object stays referenced and later reads or
     * writes through it throw and report failure. Closing it again has no further effect, so
     * ioOpen and the error paths can call this repeatedly.
     */
    private void ioClose(ShmIOType type)
    {
        
        // Close the reader or writer depending on the type.
        try
        {
            
            switch(type)
            {
                    
                    
                case READER:
                    
                    // Close the reader!
                    if( currentReader != null )
                    {
                        currentReader.close();
                    }
                    
                    break;
                    
                    
                case WRITER:
                    
                    // Close the writer!
                    if( currentWriter != null )
                    {
                        currentWriter.close();
                    }
                    
                    break;
                    
                    
                default:
                    
                    // Nothing to close.
                    break;
                
                
            } // End of type switch
            
            
        } // End of try
        
        
        // Errors on closing are ignored
        catch(IOException e)
        { }
        
        
    } // End of I/O closing operations
    
    
    
    
} // End of class "Start"
