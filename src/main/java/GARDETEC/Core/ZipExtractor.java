/*
 * Extracts every entry of a zip file under one folder, creating the folders it needs. An entry
 * whose path would land outside that folder stops the extraction, and entries written before it
 * stay on disk.
 */
package GARDETEC.Core;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a whole zip file into a folder.
 */
public class ZipExtractor {

    /**
     * Throws an IOException when the file is not a zip, holds no entry, or names a path outside
     * the folder.
     */
    public static void extract(String zipFile, String unzipPath) throws IOException
    {
        // Absolute and normalized, so the startsWith check below compares like paths. For example,
        // an entry named "../x" resolves to a path outside root and fails that check.
        Path root = Paths.get(unzipPath).toAbsolutePath().normalize();
        int entries = 0;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile)))
        {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry())
            {
                Path target = root.resolve(entry.getName()).normalize();
                if (!target.startsWith(root))
                {
                    throw new IOException("Zip entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory())
                {
                    Files.createDirectories(target);
                }
                else
                {
                    Files.createDirectories(target.getParent());
                    // Copies the current entry's bytes. Without a replace option, this throws if
                    // the target file already exists.
                    Files.copy(zip, target);
                }
                entries++;
            }
        }
        // A zip with no entries ends up here, as does an input that yields none.
        if (entries == 0)
        {
            throw new IOException("Not a zip file or an empty one: " + zipFile);
        }
    }
}
