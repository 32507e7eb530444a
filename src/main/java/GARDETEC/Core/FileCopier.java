/*
 * Copies one file to another path in two independent ways. copy hands the work to java.nio
 * Files.copy, choosing a standard copy option by name. copyFile refuses an existing target unless
 * overwriting is allowed, then moves the bytes from channel to channel.
 */
package GARDETEC.Core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileCopier {

    public static void copy(String srcFile, String destFile, CopyOption option) throws IOException
    {
        // The option's constant name must match a StandardCopyOption constant such as
        // REPLACE_EXISTING, or valueOf throws IllegalArgumentException before anything is copied.
        Files.copy(Paths.get(srcFile), Paths.get(destFile), java.nio.file.StandardCopyOption.valueOf(option.name()));
    }

    public static void copyFile(String srcFile, String destFile, boolean canOverwrite) throws IOException
    {
        File dest = new File(destFile);
        // With canOverwrite true, an existing target is not rejected here and is truncated when
        // FileOutputStream opens it below.
        if(canOverwrite==false && dest.exists()) {
            throw new IOException("File exists");
        }

        // The source is opened before the try, so a missing source throws FileNotFoundException
        // before any destination file is created.
        FileInputStream inputStream = new FileInputStream(srcFile);
        FileChannel srcChannel = inputStream.getChannel();
        FileOutputStream outputStream = null;
        FileChannel dstChannel = null;
        try {
            outputStream = new FileOutputStream(destFile);
            dstChannel = outputStream.getChannel();

            long txed = 0;
            long pos = 0;
            // transferFrom may move fewer bytes than asked, so the loop repeats from the advanced
            // position until a call moves nothing. For a 10-byte file, a first call moving 10
            // leaves a request of 0 bytes, which returns 0 and ends the loop.
            do {
                txed = dstChannel.transferFrom(srcChannel, pos, srcChannel.size() - pos);
                pos += txed;
            } while(txed!=0);
        } finally {
            // Nested finally blocks make the output stream and channel close even if closing the
            // input side throws.
            try {
                inputStream.close();
                srcChannel.close();
            } finally {
                if (outputStream != null) outputStream.close();
                if (dstChannel != null) dstChannel.close();
            }
        }

        inputStream = null;
        srcChannel = null;
        outputStream = null;
        dstChannel = null;
        srcFile = null;
        destFile = null;
    }
}
