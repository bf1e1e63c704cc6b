// Stand-in for com.hzy.libp7zip.P7ZipApi (p7zip for Android, not served): runs a 7z command line in
// Java. Only the extract command the app builds is understood:
//   7z x 'archive' '-oOUTDIR' [-aoa]
// 7z archives are read with commons-compress, RAR with junrar and ZIP with java.util.zip. The
// return codes follow 7z: 0 done, 2 fatal error, 7 command line error.
package com.hzy.libp7zip;

import com.github.junrar.Junrar;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class P7ZipApi {

    public static final int EXIT_OK = 0;
    public static final int EXIT_FATAL = 2;
    public static final int EXIT_CMD_ERROR = 7;

    /**
     * Unlike native p7zip, which runs any 7z command, only the extract command is read here: the
     * archive, -o and -aoa count, other switches are skipped, and any other command gives 7.
     */
    public static int executeCommand(String command) {
        List<String> args = split(command);
        if (args.size() < 3 || !"7z".equals(args.get(0)) || !"x".equals(args.get(1))) {
            return EXIT_CMD_ERROR;
        }
        File archive = null;
        File outDir = null;
        boolean overwrite = false;
        for (int i = 2; i < args.size(); i++) {
            String arg = args.get(i);
            if (arg.startsWith("-o")) {
                outDir = new File(arg.substring(2));
            } else if ("-aoa".equals(arg)) {
                overwrite = true;
            } else if (!arg.startsWith("-")) {
                archive = new File(arg);
            }
        }
        if (archive == null || !archive.isFile()) {
            return EXIT_CMD_ERROR;
        }
        // Without -o the files go beside the archive here, whereas 7z extracts into the current
        // working directory.
        if (outDir == null) {
            outDir = archive.getParentFile();
        }
        try {
            if (!outDir.isDirectory() && !outDir.mkdirs()) {
                return EXIT_FATAL;
            }
            byte[] magic = readMagic(archive);
            if (magic[0] == 'P' && magic[1] == 'K') {
                extractZip(archive, outDir, overwrite);
            } else if (magic[0] == 'R' && magic[1] == 'a' && magic[2] == 'r' && magic[3] == '!') {
                // The -aoa flag is not passed on for RAR in this stub.
                Junrar.extract(archive, outDir);
            } else if (magic[0] == '7' && magic[1] == 'z' && (magic[2] & 0xff) == 0xBC && (magic[3] & 0xff) == 0xAF) {
                extract7z(archive, outDir, overwrite);
            } else {
                return EXIT_FATAL;
            }
            return EXIT_OK;
        } catch (Exception e) {
            e.printStackTrace();
            return EXIT_FATAL;
        }
    }

    /** Splits a command line into words; single quotes group a word, '\'' stands for a quote. */
    private static List<String> split(String command) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean inQuote = false;
        boolean hasWord = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (inQuote) {
                if (c == '\'') {
                    inQuote = false;
                } else {
                    word.append(c);
                }
            } else if (c == '\'') {
                inQuote = true;
                hasWord = true;
            } else if (c == '\\' && i + 1 < command.length()) {
                word.append(command.charAt(++i));
                hasWord = true;
            } else if (Character.isWhitespace(c)) {
                if (hasWord) {
                    words.add(word.toString());
                    word.setLength(0);
                    hasWord = false;
                }
            } else {
                word.append(c);
                hasWord = true;
            }
        }
        if (hasWord) {
            words.add(word.toString());
        }
        return words;
    }

    private static byte[] readMagic(File file) throws IOException {
        byte[] magic = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < magic.length) {
                int n = in.read(magic, read, magic.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return magic;
    }

    /** The target of an entry, refusing names that lead out of outDir. */
    private static File target(File outDir, String name) throws IOException {
        File file = new File(outDir, name);
        String base = outDir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("entry outside the target folder: " + name);
        }
        return file;
    }

    private static void extractZip(File archive, File outDir, boolean overwrite) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(archive)))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = target(outDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else if (overwrite || !file.exists()) {
                    write(zip, file);
                }
            }
        }
    }

    private static void extract7z(File archive, File outDir, boolean overwrite) throws IOException {
        try (SevenZFile sevenZ = SevenZFile.builder().setFile(archive).get()) {
            SevenZArchiveEntry entry;
            while ((entry = sevenZ.getNextEntry()) != null) {
                File file = target(outDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else if (overwrite || !file.exists()) {
                    write(sevenZ.getInputStream(entry), file);
                }
            }
        }
    }

    private static void write(InputStream in, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        byte[] buffer = new byte[8192];
        try (OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
