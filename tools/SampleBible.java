import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Makes the Bible screens' sample data (run from the project folder):
 *   java tools/SampleBible.java src/main/assets <plainDir>
 * For every book line of mybible/old/OldAsfarName.txt and mybible/new/NewAsfarName.txt (fields split
 * on 2+ spaces: name, chapter count, folder path; line k of both is book number k) it adds what is
 * missing, leaving what exists as it is:
 *   <folder>/<chapter>.txt       two short verses naming book, chapter and verse
 *   bible/engbible<n>.xml        one short English chapter each, closed by "+++"
 *   daily/intro.xml, asks.xml    a block "M+<n>" (every book) and "A+<n>" (books 1-5 and 47-73)
 *   <plainDir>/shawahed/<n>.tsv  a sheet for "SampleData xls shawahed/<n>.xls": verse 1 of odd and
 *                                verse 2 of even chapters refer to the other verse of the chapter (the
 *                                reader starts a chapter's group only where the verse id changes)
 * The reader offers no English text and no cross-references for books 17, 18, 25, 26, 30, 45, 46.
 * The sheets are plain text: keep plainDir under /tmp and make the workbooks with
 *   java -cp <poi> tools/SampleData.java xls src/main/assets/shawahed/<n>.xls <plainDir>/shawahed/<n>.tsv
 */
public class SampleBible {
    public static void main(String[] a) throws Exception {
        Path assets = Path.of(a[0]), plain = Path.of(a[1]);
        // reference prefixes, as BibleFunctions.fillSpecialSafrs gives them
        Map<Integer, String> abbr = new HashMap<>();
        Matcher m = Pattern.compile("setSafrId\\((\\d+)\\);\\s*\\w+\\.setSpecial\\(\"([^\"]+)\"")
                .matcher(Files.readString(Path.of("src/main/java/com/app/orsozoxi/ShawahedBeans/BibleFunctions.java")));
        while (m.find()) abbr.put(Integer.parseInt(m.group(1)), m.group(2));
        List<Integer> notOffered = List.of(17, 18, 25, 26, 30, 45, 46);
        Path introFile = assets.resolve("daily/intro.xml"), asksFile = assets.resolve("daily/asks.xml");
        String intro = Files.readString(introFile), asks = Files.readString(asksFile);
        Files.createDirectories(plain.resolve("shawahed"));
        int book = 0, chapters = 0, english = 0, sheets = 0;
        for (String index : new String[]{"mybible/old/OldAsfarName.txt", "mybible/new/NewAsfarName.txt"}) {
            for (String line : Files.readAllLines(assets.resolve(index), StandardCharsets.UTF_8)) {
                String[] f = line.split("\\s{2,}");
                String full = f[0];
                int count = Integer.parseInt(f[1]);
                book++;
                // Without its first word ("سفر", "إنجيل", "رسالة"), so a verse is not shown as a book heading;
                // the psalms by their short name, as the readings' lists use "مزمور" for a heading.
                String name = full.equals("سفر المزامير") ? "مز" : full.substring(full.indexOf(' ') + 1);
                for (int c = 1; c <= count; c++) {
                    Path file = assets.resolve(f[2]).resolve(c + ".txt");
                    if (Files.exists(file)) continue;
                    Files.createDirectories(file.getParent());
                    Files.writeString(file, name + " " + c + " : 1 بداية الأصحاح.\n"
                            + name + " " + c + " : 2 نص قصير للعينة.\n", StandardCharsets.UTF_8);
                    chapters++;
                }
                if (!intro.matches("(?s)(.*\n)?M\\+" + book + "\n.*"))
                    intro += "M+" + book + "\n" + full + ": عدد أصحاحاته " + count + ".\nمقدمة قصيرة للعينة عن كاتبه وزمن كتابته.\n+++\n";
                if ((book < 6 || book > 46) && !asks.matches("(?s)(.*\n)?A\\+" + book + "\n.*"))
                    asks += "A+" + book + "\n١- كم عدد أصحاحات " + full + "؟\n٢- سؤال قصير للعينة عن هذا السفر.\n+++\n";
                if (notOffered.contains(book)) continue;
                Path eng = assets.resolve("bible/engbible" + book + ".xml");
                String text = Files.exists(eng) ? Files.readString(eng) : "";
                int have = (int) text.lines().filter(l -> l.contains("++")).count();
                for (int c = have + 1; c <= count; c++, english++) text += "1 Chapter " + c + ": sample text.\n+++\n";
                Files.writeString(eng, text);
                if (Files.exists(assets.resolve("shawahed/" + book + ".xls"))) continue;
                StringBuilder tsv = new StringBuilder();
                for (int c = 1; c <= count; c++) {
                    int v = c % 2 == 1 ? 1 : 2;
                    tsv.append("enc:" + c + "\tenc:" + v + "\tenc:" + (v == 1 ? "بداية" : "نص")
                            + "\tenc:" + abbr.get(book) + c + ":" + (3 - v) + "\n");
                }
                Files.writeString(plain.resolve("shawahed/" + book + ".tsv"), tsv);
                sheets++;
            }
        }
        Files.writeString(introFile, intro);
        Files.writeString(asksFile, asks);
        System.out.println(chapters + " chapter files, " + english + " English chapters, " + sheets + " sheets written");
    }
}
