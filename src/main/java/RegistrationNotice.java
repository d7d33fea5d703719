import java.awt.Dialog;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SecondaryLoop;

public class RegistrationNotice extends Dialog {

	/*
		pops up as an information dialog, for a specified duration,
		to tell the user to register.
	 */

	int delay;

	public RegistrationNotice(Frame frame, String applicationName, int delay) {

		super(frame, "Registration Notice for " + applicationName, false);

		// The delay is given in seconds and stored in milliseconds for sleep, so 5 becomes 5000.
		this.delay = delay * 1000;

		Panel buttonPanel = new Panel();

		setLayout(new GridBagLayout());

		LayoutUtil.placeItem(this, new Label("Please register " + applicationName +
			".", Label.CENTER), 0, 0, GridBagConstraints.CENTER, 2, 1);
			LayoutUtil.placeItem(this, new Label("There are many benefits to" +
			" registration, including:", Label.CENTER), 0, 1,
			GridBagConstraints.CENTER, 2, 1);
		LayoutUtil.placeItem(this, new Label(" * Product enhancements", Label.CENTER),
			1, 2, GridBagConstraints.CENTER, 1, 1);
		LayoutUtil.placeItem(this, new Label(" * Continued LEGAL use of this product",
			Label.CENTER), 1, 3, GridBagConstraints.CENTER, 1, 1);
		LayoutUtil.placeItem(this, new Label(" * Other products by the same author",
			Label.CENTER), 1, 4, GridBagConstraints.CENTER, 1, 1);
		LayoutUtil.placeItem(this, new Label("See the REGISTER.TXT file for" +
			" registration procedures.", Label.CENTER), 0, 5,
			GridBagConstraints.CENTER, 2, 1);

		pack();

	}

	/**
	 * Blocks the calling thread for the whole delay. On the event thread, which paints the notice,
	 * a secondary loop goes on dispatching events while another thread sleeps.
	 */
	public void nag() {

		// show the dialog, sleep for the given number of seconds and
		// hide the dialog, then return

		show();
		if (EventQueue.isDispatchThread()) {
			final SecondaryLoop loop = getToolkit().getSystemEventQueue().createSecondaryLoop();
			new Thread() {
				public void run() {
					pause();
					loop.exit();
				}
			}.start();
			loop.enter();
		} else
			pause();
		hide();

	}

	private void pause() {

		try {
			Thread.currentThread().sleep(delay);
		} catch (InterruptedException ie) {
			// An interrupt during the wait ends the whole application rather than returning early.
			System.exit(0);
		}

	}

	/**
	 * Every action event is consumed here, so none reaches the parent frame.
	 */
	public boolean action(Event event, Object arg) {

		return true;

	}

}
