/*
 * Streams a zip archive entry by entry into a target directory. It rejects any entry whose
 * canonical path falls outside that directory, creates the needed folders, and copies each file's
 * bytes through a 1 KB buffer. The streams are closed by try-with-resources.
 */
package app.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipExtractor {
    public static final ZipExtractor INSTANCE = new ZipExtractor();

    private ZipExtractor() {
    }

    /**
     * Extracts the archive into the target directory and returns the absolute path
     * of the last file written, or an empty string if no file was written.
     */
    public static final String unzip(String zipFilePath, String targetDirectoryPath) throws IOException {
        try (ZipInputStream zis = new ZipInputStream(
                new BufferedInputStream(new FileInputStream(zipFilePath)))) {
            // The target's canonical form is computed once so each entry can be compared to it
            // after any "..", duplicate separators or symlinks are resolved.
            String targetCanonicalPath = new File(targetDirectoryPath).getCanonicalPath();
            byte[] buffer = new byte[1024];
            // Despite the name, this ends up holding the last file written, and stays empty for an
            // archive with no entries or only directory entries.
            String firstFileName = "";
            while (true) {
                ZipEntry ze;
                if ((ze = zis.getNextEntry()) != null) {
                    File file = new File(targetDirectoryPath, ze.getName());
                    // reject entries that would end up outside the target directory
                    String entryCanonicalPath = file.getCanonicalPath();
                    // Appending the separator keeps a sibling path such as /data/out2 from passing
                    // the prefix test for /data/out.
                    if (!entryCanonicalPath.equals(targetCanonicalPath)
                            && !entryCanonicalPath.startsWith(targetCanonicalPath + File.separator))
                        throw new IOException("Entry is outside of the target directory: " +
                                ze.getName());
                    // A directory entry creates itself, and a file entry creates its parent,
                    // because archives may list files without listing their folders first.
                    File dir = ze.isDirectory() ? file : file.getParentFile();
                    if (!dir.isDirectory() && !dir.mkdirs())
                        throw new FileNotFoundException("Failed to ensure directory: " +
                                dir.getAbsolutePath());
                    // Directories are skipped only after they are ensured, so empty folders still
                    // appear on disk.
                    if (ze.isDirectory())
                        continue;
                    // FileOutputStream replaces any existing file at that path.
                    try (FileOutputStream fout = new FileOutputStream(file)) {
                        while (true) {
                            // The read returns -1 at the end of the current entry, not at the end
                            // of the archive, so the outer loop moves on to the next entry.
                            int count = zis.read(buffer);
                            if (count < 0) {
                                break;
                            }

                            fout.write(buffer, 0, count);
                        }
                    }

                    // The path is overwritten for every file written, so after the loop it names
                    // the last one.
                    firstFileName= file.getAbsolutePath();

                    continue;
                }
                // A null from getNextEntry means the archive is exhausted.
                break;
            }
            return firstFileName;
        }
    }
}
