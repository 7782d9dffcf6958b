/*
 * Deletes metadata objects whose names are listed in a tagged input file, writing a log and a
 * final return code. main first checks that there are at least four arguments. It then builds the
 * log path from the input file name, reads up to three key/value option pairs and logs the
 * parameters. Next it scans the file and passes each name found under <IR>, <PROC>, <SCHEMA>,
 * <UDP> or <AGST> to AddNameArray, which fills the matching static Vector. Finally it logs on,
 * runs one deleter object per name section by section, logs off, and reports the code held in a
 * VWRC to stdout and the feedback file.
 */
package zallatec;

import zallatec_com.VWRC;

import zallatec_ddd.DDDApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * Reads DKUF and invokes appropriate Delete classes.
 * Invocation syntax:
 * db2dwcdel INPFileName DWCdb DWCUserId DWCPassword [key value] [key value] [key value]
 * where key is OPTION, PREFIX or FEEDBACK
 *
 */



public class MDeleter
{
   /**
    * Each Vector keeps the names from one section tag in file order. Only AddNameArray adds to
    * them and only main reads them, and no code here ever clears them.
    */
   private static Vector IRname_Array = new Vector();
   public static Vector PROCname_Array = new Vector();
   private static Vector UDPname_Array = new Vector();
   private static Vector AGSTname_Array = new Vector();
   private static Vector SCHEMAname_Array = new Vector();

   // constructor
   public MDeleter()
   {

   }


/**
 * @param  args  an array of command-line arguments
 */
public static void main (String args[]) {
   // MDelCom is created outside the try so that the catch block can still log, write feedback and
   // close the log.
   MDelCommon MDelCom = new MDelCommon();

   try
   {
   VWRC rc = new VWRC();
   // If the vw doesn't have the correct invocation syntax, display a message and exit.
   if(args.length <= 3 || rc.getCode() != 0)
       {
       // With four or fewer arguments only this message is printed. No log is opened and main
       // returns without setting an exit status.
       System.err.println("Incorrect invocation syntax: db2dwcdel INPFileName DWCdb " +
                                "DWCUserId DWCPassword OPTION Options PREFIX  DWCTBSchema " +
                                "FEEDBACK  DWCfeedbackfilename ");
       }
   else
   {
       //Dkuf script file name
       String OInputFile = args[0]; //DKUF file name
       String ODatabase_Name = args[1]; //Database name
       String OUserId = args[2]; //userID
       String OPassword = args[3]; //password


       String key1 = new String(); //first option key
       String key2 = new String(); //second option key
       String key3 = new String(); //third option key
       String value1 = new String();
       String value2 = new String();
       String value3 = new String();
       String OTableSchema = new String();   //TBSchema
       String OFeedbackFile = new String();  //FeedbackFile name
       String OOptions = new String(); // step delete option



       // get the option keys and values from the command line
       if (args.length > 4) key1 = args[4];
       // Options are read as positional pairs at indexes 4/5, 6/7 and 8/9. Arguments beyond index
       // 9 are ignored.
       if (args.length > 5) value1 = args[5];
       if (args.length > 6) key2 = args[6];
       if (args.length > 7) value2 = args[7];
       if (args.length > 8) key3 = args[8];
       if (args.length > 9) value3 = args[9];

       String   javaVersion = System.getProperty("java.version");  // JDK Version
       String javaLoggingDir = System.getProperty("zallatec.loggingDir");

       String fSeparator = System.getProperty("file.separator");

       // Everything before the last '.', directory included. For example, "/work/del.inp" gives
       // "/work/del", and the default log becomes "/work/del.log". A name without an extension is
       // taken whole: "/work/del" also gives "/work/del".
       int dotpos = OInputFile.lastIndexOf('.');
       // A dot that sits before the last separator belongs to a directory, not an extension. For
       // "/work.d/del", lastIndexOf('.') is 5 and the separator is at 7, so dotpos becomes the
       // full length. With no dot at all, -1 is never above the separator index, so the same
       // applies.
       if (dotpos <= OInputFile.lastIndexOf(fSeparator))
         dotpos = OInputFile.length();
       String inputBaseName = OInputFile.substring(0, dotpos);

       int curpos = 0;

       // curpos marks where the bare file name starts. For "/work/del.inp" it is 6, so
       // substring(6, 9) gives "del".
       if (OInputFile.lastIndexOf(fSeparator) == -1 )
       {
         curpos = 0;
       }
       else
       {
         curpos = OInputFile.lastIndexOf(fSeparator);
         curpos++;
       }

       String ologFileNameAndPath = new String();

       // When the zallatec.loggingDir system property is set, the log goes into that directory under
       // the input's base name. For example, "/logs" gives "/logs/del.log". Otherwise the log goes
       // beside the input file.
       if (javaLoggingDir!= null)
        {
        ologFileNameAndPath  = javaLoggingDir + fSeparator + OInputFile.substring(curpos, dotpos) + ".log";
        }
       else
        {
        ologFileNameAndPath = inputBaseName + ".log";
        }

       // If the log cannot be opened, the process exits with 13603 before the options are parsed,
       // so no feedback file is involved.
       if(!MDelCom.openLogFile(ologFileNameAndPath))
       {
         rc.setCode(13603);
         rc.setExecutableName("MDeleter.java");
         rc.setMethodName("MDeleter:main");
         System.exit(rc.getCode());
       }
       else
       	{
       	 MDelCom.setlogFileNameAndPath(ologFileNameAndPath);
       	}

       // Parsing through the command line parameter
       OTableSchema = "IWH"; //TBSchema set to IWH, if there is no inputed value
       // The keys default to empty strings rather than null, so this check always passes, and an
       // empty key matches no prefix and is ignored. Keys are matched by prefix, so "PREFIXES"
       // also counts as PREFIX. When a key is repeated, the later pair wins, and the schema stays
       // "IWH" unless PREFIX is given.
       if (key1 != null)
         {
         if (key1.startsWith("PREFIX"))
         {
           OTableSchema = value1;
         }
        else
         {
         if (key1.startsWith("FEEDBACK"))
          {
           OFeedbackFile = value1;
           MDelCom.setfeedbackFileNameAndPath(OFeedbackFile);
          }
         else
          {
          if (key1.startsWith("OPTION"))
            {
             OOptions = value1;
             MDelCom.setstepdeleteoption(OOptions);
            }
           }
        }
       }

       // The second pair follows the same prefix rules and can override a value set by the first.
       if (key2 != null)
       {
        if (key2.startsWith("PREFIX"))
        {
         OTableSchema = value2;
        }
        else
        {
        if (key2.startsWith("FEEDBACK"))
         {
          OFeedbackFile = value2;
          MDelCom.setfeedbackFileNameAndPath(OFeedbackFile);
         }
         else
         {
         if (key2.startsWith("OPTION"))
          {
           OOptions = value2;
           MDelCom.setstepdeleteoption(OOptions);
          }
          }
        }
       }

      // The third pair is handled the same way and is applied last, so it wins over the first two.
      if (key3 != null)
       {
         if (key3.startsWith("PREFIX"))
         {
         OTableSchema = value3;
         }
        else
         {
         if (key3.startsWith("FEEDBACK"))
          {
           OFeedbackFile = value3;
           MDelCom.setfeedbackFileNameAndPath(OFeedbackFile);
          }
         else
          {
          if (key3.startsWith("OPTION"))
            {
             OOptions = value3;
             MDelCom.setstepdeleteoption(OOptions);
            }
           }
        }
       }

       // Logging the parameter
       MDelCom.logMsg("*************************************************************************");

       // The log records the database, schema and user but not the password.
       MDelCom.logMsg("Metadata Deletion Starting ....." +  MDelCom.getCurDateTime());

       MDelCom.logMsg("Java Version = " + javaVersion );

       MDelCom.logMsg("Input parameters: \n");

       MDelCom.logSubMsg("INPFileName: " + OInputFile + "\n");

       MDelCom.logSubMsg("Database : " + ODatabase_Name+ "\n");

       MDelCom.logSubMsg("TBSchema : " + OTableSchema+ "\n");

       MDelCom.logSubMsg("UserId : " + OUserId+ "\n");

       MDelCom.logSubMsg("LogFileName : " + ologFileNameAndPath + "\n");

       // The option and feedback lines are logged only when those keys were supplied.
       if ( OOptions.length() > 0 )
	        MDelCom.logSubMsg("Option : " + OOptions+ "\n");

       if ( OFeedbackFile.length() > 0 )
	 	      MDelCom.logSubMsg("FeedBackFile : " + OFeedbackFile + "\n");

       MDelCom.logMsg("*************************************************************************");


       BufferedReader d = null;
       FileReader DKUFScriptFileReader = null;
       try
       {
 	   File DKUFscriptFile = new File(OInputFile);
         // An unreadable file leaves d null and sets 13101. The 13101 is later replaced by 13102
         // in the empty-or-error check, so callers see 13102.
         if(!DKUFscriptFile.canRead())
           {
 		       rc.setCode(13101);
 			     rc.setExecutableName("MDeleter.java");
 			     rc.setMethodName("MDeleter:main");
         }
         else
      	  {
 		     DKUFScriptFileReader = new FileReader(OInputFile);
      	   d = new BufferedReader(DKUFScriptFileReader);
          }
       }
        catch (IOException e)
        {
         	// An IOException here leaves rc at 0 and d null, and the else branch below then sets
         	// 13102.
         	MDelCom.logMsg(e.getMessage());
        }



       if(rc.getCode() == 0)
       {
	        // file open for read
 	       if (d != null) {

           // The pre-scan stops at the first line that is empty or starts with '<'. Lines before
           // that point are discarded.
           String s;

      /*  read through file one line at a time, skipping to the first tag or empty line */
           while (((s = d.readLine()) != null) && s.length() != 0 && (s.charAt(0) != '<'));

           // Each section loop reads on until end of file, an empty line, or a line starting with
           // '<'. It leaves s on that line, so the next pass tests it as a tag without reading
           // again. Tags must match exactly, so "<ir>" or " <IR>" falls to the skip branch. For
           // example, "<PROC>", "P1", "P2", "<IR>", "T1" puts P1 and P2 in PROC and T1 in IR.
           // Names that come after an empty line and before the next tag are skipped.
           while(s != null)
           {
	             if(s.compareTo("<IR>")==0)
		            {
		              while (((s = d.readLine()) != null) && s.length() != 0 && (s.charAt(0) != '<'))
		               {
		                 AddNameArray("<IR>",s);
		               }
              }
              else
              {
                 if(s.compareTo("<PROC>")==0)
		             {
                   while (((s = d.readLine()) != null) && s.length() != 0 && (s.charAt(0) != '<'))
		               {
		                 AddNameArray("<PROC>",s);
		               }
		             }
			           else
               {
			          if(s.compareTo("<SCHEMA>")==0)
			          {
			              while (((s = d.readLine()) != null) && s.length() != 0 && (s.charAt(0) != '<'))
			                {
			                 AddNameArray("<SCHEMA>",s);
			                }
                 }
      			  else
      			   {
		          	 if (s.compareTo("<UDP>")==0)
			          {
                  while (((s = d.readLine()) != null) && s.length() != 0 && (s.charAt(0) != '<'))
			            {
			              AddNameArray("<UDP>",s);
                  }
              }
              else
			          {
			             if(s.compareTo("<AGST>")==0)
				          {
				             while (((s = d.readLine()) != null) && s.length() != 0 && (s.charAt(0) != '<'))
			                {
                      AddNameArray("<AGST>",s);
				              }
                  }
               	  else
               	  {
			             s = d.readLine(); // Move to the next line if there is no match
                  }
            	 	} // AGST
            	} // UDP
		            } // Schema
              } // PROC

          }// while
				    // The readers are closed only when the scan ends normally. An IOException from
				    // readLine goes to the outer catch instead.
				    d.close();
			    DKUFScriptFileReader.close();
         } //if
		  else
		      {
    	         // This branch means the file passed the readability check but the reader could
    	         // not be created.
    	         rc.setCode(13102);
    			 rc.setExecutableName("MDeleter.java");
    			 rc.setMethodName("MDeleter:main");
		      }
       } // RC

       // Logon and deletion are skipped when no names were found or an earlier step set a code.
       // Either way the result is 13102.
       if ((IRname_Array.size() == 0 && PROCname_Array.size() == 0 && SCHEMAname_Array.size() == 0 && UDPname_Array.size() == 0 && AGSTname_Array.size() == 0) || rc.getCode() != 0)
       {
         rc.setCode(13102);
         rc.setExecutableName("MDeleter.java");
         rc.setMethodName("MDeleter:main");
       }
       else
       {
            // Logon runs only when getApp returns an object. A failed logon replaces rc, so the rc
            // check below prevents any deletion.
            DDDApp app = DDDApp.getApp();
            if (app != null)
             {
          	   rc = app.doDatabaseLogon(ODatabase_Name, "", OTableSchema, OUserId, OPassword);
               if(rc.getCode() != 0)
               {
                 MDelCom.logErrorWithVWRC("Connect to database failed,  Metadata deletion will terminate" , rc );
               }
             }


            if(rc.getCode() == 0)
             {

              // Process PROC subroutine
              if (PROCname_Array.size()!=0)
              {
                // The sections run in a fixed order, PROC, SCHEMA, IR, UDP then AGST, no matter
                // how they appear in the file. Each name gets a new deleter, and no deleter result
                // is read here, so rc reflects only the logon and the logoff.
                MDeleteProcess procDeleter = null;
                MDelCom.logMsg("\n\n***Process PROC***\n");
                for(int i=0; i<PROCname_Array.size(); i++)
                {
                  // The list size is logged once for every PROC name, not once per section.
                  MDelCom.logMsg("PROCname_Array.size() = " + PROCname_Array.size());
                  MDelCom.logMsg("\nPROC name = " + PROCname_Array.elementAt(i) + "\n");
                   procDeleter = new MDeleteProcess();
                   procDeleter.MDeleteProcessRoot( (String) PROCname_Array.elementAt(i));
                }
              }
              // Process SCHEMA
              if (SCHEMAname_Array.size()!=0)
              {
                MDelCom.logMsg("\n\n***Process SCHEMA ***\n");
                MDeleteSchema schemaDeleter = null;
                for(int i=0; i<SCHEMAname_Array.size(); i++)
                {
                   MDelCom.logMsg("\nSCHEMA name = " + SCHEMAname_Array.elementAt(i) + "\n");
                   schemaDeleter = new MDeleteSchema();
                   schemaDeleter.MDeleteSchemaRoot((String) SCHEMAname_Array.elementAt(i));
                }
              }


             // Process IR subroutine
             if (IRname_Array.size() != 0 )
              {
                 MDelCom.logMsg("\n\n***Process IR***\n");
                 MDeleteIRRoot  irDeleter = null;
                 for(int i=0; i<IRname_Array.size(); i++)
                 {
                   MDelCom.logMsg("\nIR name = " + IRname_Array.elementAt(i) + "\n");
                   irDeleter =  new MDeleteIRRoot();
                   irDeleter.DeleteIR( (String) IRname_Array.elementAt(i));
                 }
              }

              // Process UDP subroutine
              if (UDPname_Array.size()!=0)
              {
                MDelCom.logMsg("\n\n***Process UDP***\n");
                 MDeleteGroupAndUDP udpDeleter = null;
                 for(int i=0; i<UDPname_Array.size(); i++)
                 {
                    MDelCom.logMsg("\nUDP name = " + UDPname_Array.elementAt(i) + "\n");
                    udpDeleter = new MDeleteGroupAndUDP();
                    udpDeleter.MDeleteUDPGrRoot((String) UDPname_Array.elementAt(i));
                 }
              }

              // Process AGST subroutine
              if (AGSTname_Array.size()!=0)
              {
                 MDelCom.logMsg("\n\n***Process Agent Site***\n");
                 MDeleteAgentSite agentSiteDeleter = null;
                 for(int i=0; i<AGSTname_Array.size(); i++)
                 {
                    MDelCom.logMsg("\nAgentSite name = " + AGSTname_Array.elementAt(i) + "\n");
                   agentSiteDeleter =  new MDeleteAgentSite();
                   agentSiteDeleter.MDeleteAgentSiteRoot((String) AGSTname_Array.elementAt(i));
                 }
              }

               MDelCom.logMsg("Write to file");

  	      	// The logoff result replaces rc, so the final code and error messages come from the
  	      	// logoff.
  	      	rc = app.doDatabaseLogoff();

		             MDelCom.logSubMsgWithRC("\nDDDApp.doDatabaseLogoff", rc.getCode());

	          }
       }

       // The messages come from whichever VWRC rc holds at this point: the pristine one, the logon
       // result or the logoff result.
       Vector errorMsgs = rc.getErrorMsg();

       for(int i = 0;i < errorMsgs.size(); i++)
       {
          MDelCom.logSubMsg((String)errorMsgs.elementAt(i));
       }

       // The final code is only printed. main returns normally, so the process exit status does
       // not carry it.
       System.out.println("Final rc = " + rc.getCode());

       MDelCom.genFeedbackFile( rc );

       MDelCom.logMsg("********************************************************************************");

       MDelCom.logMsg("Metadata Deletion Ended ....." +  MDelCom.getCurDateTime());

       MDelCom.logMsg("********************************************************************************\n\n");

      // close the handle
      MDelCom.closeLogFile();

   }
   }
   catch (Exception e)
   {
   	  // The message is logged, and the run ends with 13102: the final code is printed and
   	  // written to the feedback file, and the log is closed.
   	  MDelCom.logMsg(e.getMessage());
   	  // rc is scoped to the try, so a new VWRC is built here and any messages gathered earlier are
   	  // not reported.
   	  VWRC rc = new VWRC();
   	  rc.setCode(13102);
   	  System.out.println("Final rc = " + rc.getCode());
   	  MDelCom.genFeedbackFile( rc );
   	  MDelCom.closeLogFile();
   }
 }

  /**
   * Adds the object name to the list that belongs to the given section tag
   *
   */
   private static void AddNameArray(String rootName, String object)
   {
        // The tag is compared exactly, and an unknown tag adds nothing. Duplicate names are kept,
        // so a name listed twice is deleted twice.
        if(rootName.compareTo("<IR>") == 0)
           IRname_Array.addElement(object);
        else
           if(rootName.compareTo("<PROC>")==0)
              PROCname_Array.addElement(object);
        else
           if (rootName.compareTo("<SCHEMA>")==0)
              SCHEMAname_Array.addElement(object);
        else
           if (rootName.compareTo("<UDP>")==0)
              UDPname_Array.addElement(object);
        else
           if (rootName.compareTo("<AGST>")==0)
              AGSTname_Array.addElement(object);
   }
}
