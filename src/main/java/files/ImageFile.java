package files;

import java.io.File;

/**
 * A picked picture file.
 */
public class ImageFile {
    private final File file;

    public ImageFile(File file) {
        // The file is not checked for existence or type.
        this.file = file;
    }
}
