import java.awt.Frame;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

public class ImageLibrary extends Frame {

	/*

	 classes that use this class need to do the following things:

	 * declare an ImageLibrary object
	 * create that object from the ImageLibrary class

	 * make "getImage()" calls to retrieve needed graphics

	 */

	DataInputStream input;
	private static final boolean DEBUG = false;
	private Hashtable images = new Hashtable();
	MemoryImageSource source;
	Image image;
	int pixelCount;
	int pixelIndex;
	int[] pixels;

	/**
	 * The file format repeats: a name line, width and height as ints, then width*height packed
	 * pixel ints, read big-endian. End of file ends the loop through IOException and returns true.
	 * Any other read error mid-file also returns true, keeping the images loaded so far.
	 */
	public boolean loadImageLib(String fileName) {

		// this method loads the image name, pixel width and height,
		// and the packed color value for each pixel in the
		// image, reconstructs the image, and makes it available via
		// a fetch based on the image name

		if (DEBUG)
			System.out.println("loadImageLib: filename=" + fileName);

		try {
			// create the input stream that will open the library file
			// contaning the image data

			input = new DataInputStream(new BufferedInputStream(
					new FileInputStream(fileName)));

			// begin a continuous process of reading data and
			// regenerating the images; end of file ends the loop

			while (true) {
				// first, read the image name, and then the size
				// of the image (width X height)

				String name = input.readLine();
				if (DEBUG)
					System.out.println("loadImageLib: name=" + name);
				int w = input.readInt();
				int h = input.readInt();

				if (DEBUG)
					System.out.println("loadImageLib: width=" + w + " height="
							+ h);

				// construct the pixel array for the image

				pixelCount = w * h;
				pixels = new int[pixelCount];

				// read all the pixel data into
				// pixels until the array is full

				pixelIndex = 0;
				while (pixelIndex < pixelCount) {

					pixels[pixelIndex] = input.readInt();

					pixelIndex++;

				}

				// regenerate the image

				source = new MemoryImageSource(w, h, pixels, 0, w);
				image = createImage(source);

				// place the image (indexed by name) in
				// a hashtable for easy retrieval

				images.put(name, image);

			}

		} catch (FileNotFoundException e) {
			System.out.println("Library file not found: " + fileName);
			return false;
		} catch (IOException e) {
			if (DEBUG)
				System.out.println("IOException");
			try {
				input.close();
			} catch (IOException e2) {
				if (DEBUG)
					System.out.println("Weird thing; cant close stream?");
			}
			return true;
		}

	}

	public Image getImage(String imageName) {

		Image img;

		try {
			// Blocks, polling every 500 ms, until the name is present. An unknown name waits
			// forever, and an interrupt returns null.
			while ((img = (Image) images.get(imageName)) == null) {
				Thread.sleep(500);
			}
			return img;
		} catch (InterruptedException ie) {
			return null;
		}

	}

} // end of ImageLibrary
