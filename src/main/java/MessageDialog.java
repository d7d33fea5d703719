import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.util.StringTokenizer;
import java.util.Vector;

public class MessageDialog extends Dialog {

	protected Button closeButton;
	private HandCanvas imagePanel;
	protected Vector labels;
	private Panel buttonPanel;
	private Image image;
	Frame parentFrame;

	public MessageDialog(Frame parent, String title, String text, int width,
			Image appLogo) {

		super(parent, title, false);

		image = appLogo;
		parentFrame = parent;

		setup(text, width);

	}

	public MessageDialog(Frame parent, String title, String text, int width) {

		// version without the image logo

		super(parent, title, false);

		image = null;
		parentFrame = parent;

		setup(text, width);

	}

	/**
	 * This constructor leaves the image null and parentFrame unset, and wraps at 25 characters.
	 */
	public MessageDialog(Frame parent, String title, String text) {

		// version with default width

		super(parent, title, false);

		setup(text, 25);

	}

	private void setup(String message, int width) {

		// common stuff; all constructors use this

		int row = 0;
		buttonPanel = new Panel();

		setLayout(new GridBagLayout());
		labels = new Vector();

		// An empty or blank message produces no labels, only the close button.
		StringTokenizer tok = new StringTokenizer(message.trim());

		if (image != null) {
			// set up the image for this dialog, left of the first text line
			imagePanel = new HandCanvas(parentFrame);
			imagePanel.addImage(image);
			LayoutUtil.placeItem(this, imagePanel, 0, 0, GridBagConstraints.CENTER,
					1, 2);
		}

		// Greedy wrapping adds words until a line reaches width characters, so a line can exceed
		// width by one word. Each word carries a leading space. With width 10, "aaaa bbbb cccc"
		// gives " aaaa bbbb" and " cccc".
		while (tok.hasMoreTokens()) {
			String temp = new String("");
			while (temp.length() < width && tok.hasMoreTokens())
				temp = temp.concat(new StringBuffer().append(" ").append(
						tok.nextToken()).toString());
			Label l = new Label(temp);
			labels.addElement(l);
			// Text goes in column 1 so the image in column 0, spanning two rows, sits beside the
			// first two lines.
			LayoutUtil.placeItem(this, l, 1, row++, GridBagConstraints.CENTER, 1, 1);
		}
		closeButton = new Button("close");
		buttonPanel.add(closeButton);
		LayoutUtil.placeItem(this, buttonPanel, 0, row++, GridBagConstraints.CENTER, 2,
				1);
		pack();

	}

	public void setBackground(Color color) {

		// change the background colors for
		// all of the subcomponents

		super.setBackground(color);
		if (imagePanel != null)
			imagePanel.setBackground(color);
		for (int i = 0; i < labels.size(); i++)
			((Label) labels.elementAt(i)).setBackground(color);
		closeButton.setBackground(color);
		buttonPanel.setBackground(color);

		// end setBackground

	}

	public void show() {

		super.show();
		toFront();

		// end show

	}

	public boolean action(Event e, Object o) {

		// any action (such as the close button) hides and
		// disposes of the dialog

		hide();
		// Any action disposes of the dialog, not just the close button.
		dispose();
		return true;

		// end action

	}

}
