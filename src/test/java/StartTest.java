/*
 * Drives the program from start to end. It covers a fresh trial through Table.start, an expired
 * trial in a separate JVM with its own user.home, the timed registration notice before the bet
 * dialog, and closing the window. Any System.exit from BJTutor is turned by Table's security
 * manager into a thrown Exit.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

/** Start, trial expiry, the registration notice and closing the program. */
class StartTest
{
   @Test
   void startLoadsTheShoeBehindTheInitializingBarThenShowsSetupAndBeginsTheTrial()
      throws Exception
   {
      // Taken before start, so the stored expiry can be measured from it.
      long now = System.currentTimeMillis();
      BJTutor bj = Table.start();

      InfoDialog info = null;
      // getWindows lists every window in the JVM, so the owner check picks this program's dialog.
      for( Window w : Window.getWindows() )
         if( w instanceof InfoDialog && w.getOwner() == bj )
            info = (InfoDialog) w;
      assertEquals( "BJTutor Initializing...", info.messageLabel.getText() );
      // One step for every card picture but the last, which closes the dialog instead.
      assertEquals( Shoe.CARD_COUNT - 1, Table.field( info.progressBar, "value" ));
      assertFalse( info.isShowing() );
      assertNotNull( bj.shoe.back.pic );
      for( Card card : bj.shoe.cards )
         assertNotNull( card.pic );
      assertTrue( bj.setupDialog.isShowing() );

      Properties rc = new Properties();
      rc.load( new FileInputStream( new File( System.getProperty( "user.home" ), ".BJTutorrc" )));
      // The expiry lies about thirty days on: 30 × 24 × 3600 = 2592000 seconds, with 60 seconds
      // allowed either way.
      long ahead = new Date( rc.getProperty( "expirationDate" )).getTime() - now;
      assertEquals( 30 * 24 * 3600, ahead / 1000, 60 );
   }

   @Test
   void anExpiredTrialShowsItsNoticeForThirtySecondsThenExits() throws Exception
   {
      File home = new File( "target/expired-home" );
      home.mkdirs();
      Properties rc = new Properties();
      // A date one day past marks the trial expired in the rc file the child JVM reads from its
      // user.home.
      long yesterday = System.currentTimeMillis() - 1000L*60*60*24;
      rc.put( "expirationDate", new Date( yesterday ).toString() );
      rc.store( new FileOutputStream( new File( home, ".BJTutorrc" )), null );

      File console = new File( home, "console.txt" );
      long began = System.currentTimeMillis();
      // A separate JVM lets the real System.exit end the process, so its exit status and console
      // output, with stderr merged into console.txt, can be checked.
      Process run = new ProcessBuilder( System.getProperty( "java.home" ) + "/bin/java",
         "-Duser.home=" + home.getAbsolutePath(), "-cp",
         "target/classes" + File.pathSeparator + new File( "BJTutor" ).getAbsolutePath(),
         "BJTutor" ).redirectErrorStream( true ).redirectOutput( console ).start();
      boolean ended = run.waitFor( 90, TimeUnit.SECONDS );
      // Only has an effect if the 90-second wait ran out; the process is not left running either
      // way.
      run.destroyForcibly();

      assertTrue( ended );
      assertEquals( 0, run.exitValue() );
      // The notice must stay up at least 30000 ms before the exit, and the console must hold
      // exactly four lines.
      assertTrue( System.currentTimeMillis() - began >= 30000 );
      String[] lines = Files.readString( console.toPath() ).trim().split( "\n" );
      assertEquals( 4, lines.length );
      assertEquals( "Sorry, but your evaluation period of thirty days has expired.", lines[0] );
      assertTrue( lines[3].contains( "REGISTER.TXT" ));
   }

   @Test
   void theRegistrationNoticeShowsForThreeSecondsBeforeTheBet() throws Exception
   {
      BJTutor bj = Table.start();
      RegistrationNotice notice = (RegistrationNotice) Table.field( bj, "nagWindow" );
      // Setup's Done calls getSetup on the event thread.
      long began = System.currentTimeMillis();
      EventQueue.invokeLater( () -> bj.getSetup( "", "Six", 85, "Double on any two cards", "No",
         "Stands on all 17s", "Unlimited", "Yes", "Late", "Off", 200 ));
      Table.await( () -> notice.isShowing() );
      assertTrue( notice.getTitle().startsWith( "Registration Notice for BJTutor" ));
      // An empty task on the event queue runs only after what was queued before it. At that point,
      // still under 3000 ms, the notice shows and the bet dialog does not.
      EventQueue.invokeAndWait( () -> { } );
      assertTrue( System.currentTimeMillis() - began < 3000 );
      assertTrue( notice.isShowing() );
      assertFalse( bj.betDialog.isShowing() );

      // await allows up to 10 s, enough for the three-second notice to give way to the bet dialog.
      Table.await( () -> bj.betDialog.isShowing() );
      assertTrue( System.currentTimeMillis() - began >= 3000 );
      assertFalse( notice.isShowing() );
   }

   @Test
   void closingTheWindowEndsTheProgram() throws Exception
   {
      BJTutor bj = Table.start();
      // WINDOW_DESTROY makes the program exit, which surfaces here as Exit thrown through
      // handleEvent with status 0.
      Table.Exit exit = assertThrows( Table.Exit.class,
         () -> bj.handleEvent( new Event( bj, Event.WINDOW_DESTROY, null )));
      assertEquals( 0, exit.status );
   }
}
