import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class ProgressBar extends Canvas {

	/*

	 ProgressBar builds a canvas that displays a red bar in a black box
	 that grows horizontally as progress is made.


	 */

	private int width;
	private int height;
	private int min;
	private int max;
	private int value;

	public final static boolean DEBUG = false;

	public ProgressBar(int w, int h, int min, int max, int val) {
		this.width = w;
		this.height = h;
		this.min = min;
		this.max = max;
		this.value = val;
	}

	/**
	 * This does not repaint; the caller must trigger a repaint to show the change.
	 */
	public void setVal(int val) {
		this.value = val;
	}

	public Dimension preferredSize() {
		return new Dimension(width, height);
	}

	public Dimension minimumSize() {
		return new Dimension(width, height);
	}

	public void paint(Graphics g) {

		/*
		 1) paint a filled rectangle the size of the entire canvas, and
		 paint it black (interior)
		 2) paint a red border around the canvas borders
		 3) fill a red rectangle from the left edge, the width of
		 which is determined by the calculation (value - min) / (max - min),
		 in other words, the parameters passed in determine the length of
		 the progress marker

		 */

		g.setColor(Color.black);
		// The fill stops 2 pixels short, and the border drawn inside it stays within that area.
		g.fillRect(0, 0, width - 2, height - 2);

		g.setColor(Color.red);
		g.drawRect(0, 0, width - 3, height - 3);

		// Bar width is (value-min)*width/(max-min) - 3. With min 0, max 52, width 200 and value
		// 26, that gives 100-3 = 97. max must differ from min.
		g
				.fillRect(0, 0,
						((value - min) * width / (max - min)) - 3, height - 3);

	}
}
