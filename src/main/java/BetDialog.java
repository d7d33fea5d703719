/*
 * Collects a bet as text through a non-modal dialog and hands it to a BetListener. The field is
 * read-only, so all editing comes from key presses caught in handleEvent. The first digit or '.'
 * after the dialog opens, or after Done, replaces the text, and later ones append. Done (button,
 * Enter, D or d) hides the dialog, passes the field's text to getBet and re-arms replacement. Quit
 * (button, Q, q or Escape) hides the dialog and calls quit.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class BetDialog extends Dialog {

	private TextField betField;
	private Button doneButton;
	private Button quitButton;
	private BetListener listener;
	private static final boolean DEBUG = false;
	/**
	 * While false, the next digit or '.' replaces the whole text instead of appending, so the
	 * default "5" is dropped. Done resets it to false, but Quit leaves it as it is.
	 */
	private boolean textEntered = false;

	public BetDialog(Frame parent, String title, String label, BetListener betListener) {

		// The false argument makes the dialog non-modal, so the caller is not blocked and the bet
		// arrives later through the listener.
		super(parent, title, false);

		listener = betListener;

		setBackground(Color.lightGray);

		setLayout(new BorderLayout(2, 2));

		add("North", new Label(label, Label.CENTER));

		// This is the bet sent if Done comes before any key edits the field.
		betField = new TextField("5");
		// handleEvent does all of the editing. An input method would add a window listener, and the
		// dialog's own events would then no longer reach handleEvent.
		betField.setEditable(false);
		betField.enableInputMethods(false);
		add("Center", betField);

		doneButton = new Button("Done");
		quitButton = new Button("Quit");

		Container c = new Panel();
		c.add(doneButton);
		c.add(quitButton);
		add("South", c);

		pack();

	}

	public void show() {

		toFront();
		requestFocus();
		super.show();

	}

	public boolean handleEvent(Event e) {

		if (e.id == e.ACTION_EVENT) {

			if (e.target == doneButton) {
				hide();
				listener.getBet(betField.getText());
				textEntered = false;
				return true;
			} else if (e.target == quitButton) {
				hide();
				listener.quit();
				return true;
			}

		} else if (e.id == e.KEY_PRESS) {

			// Key values are character codes. Enter (13 or 10) and D or d act as Done; Q, q and
			// Escape act as Quit.
			if (e.key == 13 || e.key == 10 || e.key == 68 || e.key == 100) {
				hide();
				listener.getBet(betField.getText());
				textEntered = false;
				return true;
			} else if (e.key == 81 || e.key == 113 || e.key == e.ESCAPE) {
				hide();
				listener.quit();
				return true;
			} else if (e.key == 48) {
				// Starting from "5", pressing 1 then 2 gives "1" and then "12", and a later Done
				// sends "12". The text is never checked as a number, so "1.2." is passed on as
				// well.
				if (textEntered == false) {
					betField.setText("0");
					textEntered = true;
				} else
					betField.setText(betField.getText().concat("0"));
				return true;
			} else if (e.key == 49) {
				if (textEntered == false) {
					betField.setText("1");
					textEntered = true;
				} else
					betField.setText(betField.getText().concat("1"));
				return true;
			} else if (e.key == 50) {
				if (textEntered == false) {
					betField.setText("2");
					textEntered = true;
				} else
					betField.setText(betField.getText().concat("2"));
				return true;
			} else if (e.key == 51) {
				if (textEntered == false) {
					betField.setText("3");
					textEntered = true;
				} else
					betField.setText(betField.getText().concat("3"));
				return true;
			} else if (e.key == 52) {
				if (textEntered == false) {
					betField.setText("4");
					textEntered = true;
				} else
					betField.setText(betField.getText().concat("4"));
				return true;
			} else if (e.key == 53) {
				if (textEntered == false) {
					betField.setText("5");
					textEntered = true;
				} else
					betField.setText(betField.getText().concat("5"));
				return true;
			} else if (e.key == 54) {
				if (textEntered == false) {
					betField.setText("6");
					textEntered = true;
				} else
					betField.setText(betField.getText().concat("6"));
				return true;
			} else if (e.key == 55) {
				if (textEntered == false) {
					betField.setText("7");
					textEntered = true;
				} else
					betField.setText(betField.getText().concat("7"));
				return true;
			} else if (e.key == 56) {
				if (textEntered == false) {
					betField.setText("8");
					textEntered = true;
				} else
					betField.setText(betField.getText().concat("8"));
				return true;
			} else if (e.key == 57) {
				if (textEntered == false) {
					betField.setText("9");
					textEntered = true;
				} else
					betField.setText(betField.getText().concat("9"));
				return true;
			} else if (e.key == 46) {
				if (textEntered == false) {
					betField.setText(".");
					textEntered = true;
				} else
					betField.setText(betField.getText().concat("."));
				return true;
			} else if (e.key == e.BACK_SPACE || e.key == e.DELETE) {
				// Setting the flag here means digits typed after a deletion append to what is left
				// instead of replacing it.
				textEntered = true;
				betField.setText(LayoutUtil.chop(betField.getText()));
				return true;
			}
			// Any other key returns false, so the event is left unconsumed.
			return false;

		}

		return false;

	}

	public boolean gotFocus(Event e, Object what) {

		if (DEBUG)
			System.out.println("got focus.");
		// Focus that reaches the dialog is always passed on to the Done button.
		doneButton.requestFocus();
		return true;

	}

	public String getText() {

		// The result may still be the default "5" or a partial entry, since nothing clears the
		// field between bets.
		return betField.getText();

	}

}
