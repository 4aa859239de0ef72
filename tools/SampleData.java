import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import javax.crypto.*;
import javax.crypto.spec.*;
import org.apache.poi.hssf.usermodel.*;

/**
 * Makes the app's sample data (run with POI on the class path; see README.md):
 *   enc-file <plain> <out>          the format app.decodeFile2 reads (AES-CBC bytes)
 *   enc-dir <plainDir> <outDir>     enc-file for every file under plainDir, same relative paths
 *   enc-text <text>                 one cell value in the format app.decodeText reads (Base64 of hex)
 *   xls <out.xls> <sheet.tsv>...    a workbook, a TSV file per sheet; a cell "enc:text" is stored
 *                                   encrypted for app.decodeText, "n:12" as a number, the rest as text
 * The key is the one app.java assembles from the key-piece strings in src/main/res/values/strings.xml.
 * It only encrypts: the app holds the one decoder.
 */
public class SampleData {
    static byte[] iv() {
        byte[] b = new byte[16];
        System.arraycopy("orso".getBytes(StandardCharsets.US_ASCII), 0, b, 12, 4);
        return b;
    }

    static Cipher cipher() throws Exception {
        String xml = Files.readString(Path.of("src/main/res/values/strings.xml"));
        Map<String, String> s = new HashMap<>();
        Matcher m = Pattern.compile("<string name=\"(\\w+)\">([^<]*)</string>").matcher(xml);
        while (m.find()) s.put(m.group(1), m.group(2));
        String pass = "";
        for (String k : "none cfive ntwo csix nthree cone nfour cfour nfive cone nsix".split(" ")) pass += s.get(k);
        byte[] raw = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(pass.toCharArray(), iv(), 100, 256)).getEncoded();
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"), new IvParameterSpec(iv()));
        return c;
    }

    static String encText(String text) throws Exception {
        byte[] enc = cipher().doFinal(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : enc) hex.append(String.format("%02X", b));
        return Base64.getEncoder().encodeToString(hex.toString().getBytes(StandardCharsets.US_ASCII));
    }

    public static void main(String[] a) throws Exception {
        switch (a[0]) {
            case "enc-file":
                Files.write(Path.of(a[2]), cipher().doFinal(Files.readAllBytes(Path.of(a[1]))));
                break;
            case "enc-dir":
                Path from = Path.of(a[1]);
                Cipher cipher = cipher();
                try (var files = Files.walk(from)) {
                    for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                        Path out = Path.of(a[2]).resolve(from.relativize(p).toString());
                        Files.createDirectories(out.getParent());
                        Files.write(out, cipher.doFinal(Files.readAllBytes(p)));
                    }
                }
                break;
            case "enc-text":
                System.out.println(encText(a[1]));
                break;
            case "xls":
                HSSFWorkbook wb = new HSSFWorkbook();
                for (int i = 2; i < a.length; i++) {
                    HSSFSheet sheet = wb.createSheet();
                    List<String> lines = Files.readAllLines(Path.of(a[i]), StandardCharsets.UTF_8);
                    for (int r = 0; r < lines.size(); r++) {
                        HSSFRow row = sheet.createRow(r);
                        String[] cells = lines.get(r).split("\t", -1);
                        for (int c = 0; c < cells.length; c++) {
                            String v = cells[c];
                            if (v.isEmpty()) continue;
                            if (v.startsWith("n:")) row.createCell(c).setCellValue(Double.parseDouble(v.substring(2)));
                            else row.createCell(c).setCellValue(v.startsWith("enc:") ? encText(v.substring(4)) : v);
                        }
                    }
                }
                try (OutputStream out = Files.newOutputStream(Path.of(a[1]))) { wb.write(out); }
                break;
            default:
                throw new IllegalArgumentException(a[0]);
        }
    }
}
