import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Writes the plain Katamaras sample tree (run from the project's root; see README.md):
 *   java tools/SampleKatamaras.java <plainDir>
 *   java -cp <poi and its jars> tools/SampleData.java enc-dir <plainDir> src/main/assets/katamars
 * Every file the calendar of Katamaras and katamarsReaders can name:
 *   KatamarsAyam/<M>/<D>   Coptic month 1..13, day 1..30 (Nasie 1..6), and KatamarsA7ad/<M>/<W>,
 *                          Sunday 1..5 (Nasie 1): each reading a heading (R.string.t_*), its
 *                          reference and its verse lines 1 and 2;
 *   yunan (days 1..4), soomkyber (Lent days 1..57), 7maseen (1..50, 1 = Easter): day blocks of
 *                          "type+book+chapter+1+2" lines, each closed by "+", the day's last by "+++";
 *                          in the last two, psalm lines open their block in mzamerSoom / mzamer7maseen;
 *   KatamrasSoomKeberTafser/<1..49>   the commentary of Lent days 3..51.
 * References go to verses 1-2, which every chapter file under assets/mybible holds; the verse
 * lines are copied from there. Each reading type takes the next chapter of its books in turn.
 */
public class SampleKatamaras {
    static final Path ASSETS = Path.of("src/main/assets");
    static final String[] DAY = {"ma", "ba", "mb", "bb", "bo", "ka", "ab", "m", "b"};
    static final String[] HEADING = {"t_mzmor_ashya", "t_engel_ashya", "t_mzmor_baker", "t_engel_baker",
            "t_boules", "t_kathlekon", "t_apraksis", "t_mzmor_engel", "t_the_bible", "t_predictions"};
    static final String[] ORDINAL = {"الأول", "الثاني", "الثالث", "الرابع", "الخامس", "السادس", "السابع"};
    static final String[] WEEKDAY = {"جمعة", "سبت", "أحد", "اثنين", "ثلاثاء", "أربعاء", "خميس"};
    static final Map<Integer, String> NAMED = Map.of(9, "أحد الكنوز", 16, "أحد التجربة", 23, "أحد الابن الضال",
            30, "أحد السامرية", 37, "أحد المخلع", 44, "أحد المولود أعمى", 49, "جمعة ختام الصوم", 50, "سبت لعازر",
            51, "أحد الشعانين");

    static String[] names;
    static final Map<String, String> heading = new HashMap<>();
    static final Map<String, Iterator<int[]>> next = new HashMap<>();
    static Path out;

    public static void main(String[] a) throws Exception {
        out = Path.of(a[0]);
        names = Files.readString(ASSETS.resolve("biblenames.xml")).split("\n");
        String xml = Files.readString(Path.of("src/main/res/values/strings_katamaras.xml"));
        String[] types = {"ma", "ba", "mb", "bb", "bo", "ka", "ab", "m", "b", "n"};
        for (int i = 0; i < types.length; i++) {
            Matcher m = Pattern.compile("name=\"" + HEADING[i] + "\">([^<]*)<").matcher(xml);
            m.find();
            heading.put(types[i], m.group(1));
        }
        Iterator<int[]> psalms = cycle(21, 21), gospels = cycle(47, 50);
        for (String t : new String[]{"ma", "mb", "m"}) next.put(t, psalms);
        for (String t : new String[]{"ba", "bb", "b"}) next.put(t, gospels);
        next.put("bo", cycle(52, 65));
        next.put("ka", cycle(66, 72));
        next.put("ab", cycle(51, 51));
        next.put("n", cycle(27, 44));

        for (int month = 1; month <= 13; month++) {
            for (int day = 1; day <= (month == 13 ? 6 : 30); day++) write("KatamarsAyam/" + month + "/" + day, shown());
            for (int week = 1; week <= (month == 13 ? 1 : 5); week++) write("KatamarsA7ad/" + month + "/" + week, shown());
        }
        StringBuilder yunan = new StringBuilder(), soom = new StringBuilder(), soomPsalms = new StringBuilder(),
                fifty = new StringBuilder(), fiftyPsalms = new StringBuilder();
        for (int d = 1; d <= 4; d++) season(yunan, null, d + "", d);
        // Lent weekdays (Monday to Friday) also read prophecies; day 9's line carries a space, as
        // day lines may
        for (int d = 1; d <= 57; d++) season(soom, soomPsalms, d == 9 ? d + " " : d + "", d % 7 > 2 || d % 7 == 0 ? -1 : 0);
        for (int d = 1; d <= 50; d++) season(fifty, fiftyPsalms, d + "", 0);
        write("yunan", yunan.toString());
        write("soomkyber", soom.toString());
        write("mzamerSoom", soomPsalms.toString());
        write("7maseen", fifty.toString());
        write("mzamer7maseen", fiftyPsalms.toString());

        for (int t = 1; t <= 49; t++) {
            int d = t + 2;
            String name = NAMED.getOrDefault(d, WEEKDAY[d % 7] + " الأسبوع " + ORDINAL[(d + 4) / 7 - 1]);
            write("KatamrasSoomKeberTafser/" + t, "*تفسير قراءات " + name + "\n"
                    + "تدعونا قراءات هذا اليوم إلى التوبة والصلاة مع الصوم.\n"
                    + "**للتأمل: الرب قريب من كل من يطلبه.\n"
                    + "وفي الإنجيل يعلمنا الرب أن نطلب ملكوته أولاً.\n");
        }
    }

    /** The chapters of books from..to (1-based), in order and round again. */
    static Iterator<int[]> cycle(int from, int to) throws Exception {
        List<int[]> all = new ArrayList<>();
        for (int b = from; b <= to; b++)
            for (int c = 1; c <= chapters(b); c++) all.add(new int[]{b, c});
        return new Iterator<>() {
            int i = 0;
            public boolean hasNext() { return true; }
            public int[] next() { return all.get(i++ % all.size()); }
        };
    }

    static Path folder(int book) throws Exception {
        String prefix = String.format("%02d-", book);
        try (var dirs = Files.list(ASSETS.resolve(book < 47 ? "mybible/old" : "mybible/new"))) {
            return dirs.filter(p -> p.getFileName().toString().startsWith(prefix)).findFirst().get();
        }
    }

    static int chapters(int book) throws Exception {
        try (var files = Files.list(folder(book))) {
            return (int) files.filter(p -> p.getFileName().toString().matches("\\d+\\.txt")).count();
        }
    }

    static List<String> verses(int book, int chapter) throws Exception {
        List<String> v = Files.readAllLines(folder(book).resolve(chapter + ".txt"), StandardCharsets.UTF_8);
        return v.subList(0, 2);
    }

    static String reference(int book, int chapter) {
        return names[book - 1] + " " + chapter + " : 2 - 1";
    }

    /** A fixed day or Sunday: each reading's heading, reference and verse lines, as shown. */
    static String shown() throws Exception {
        StringBuilder s = new StringBuilder();
        for (String t : DAY) {
            int[] r = next.get(t).next();
            s.append(heading.get(t)).append('\n').append(reference(r[0], r[1])).append('\n');
            for (String v : verses(r[0], r[1])) s.append(v).append('\n');
        }
        return s.toString();
    }

    /**
     * One day block. psalms, when given, gets the block of each psalm line; a prophecy ("n") is put
     * before the Pauline epistle when prophecy is -1, or from Jonah chapter prophecy when above 0.
     */
    static void season(StringBuilder s, StringBuilder psalms, String dayLine, int prophecy) throws Exception {
        s.append(dayLine).append('\n');
        List<String> types = new ArrayList<>(Arrays.asList(DAY));
        if (prophecy != 0) types.add(4, "n");
        for (int i = 0; i < types.size(); i++) {
            String t = types.get(i);
            int[] r = t.equals("n") && prophecy > 0 ? new int[]{37, prophecy} : next.get(t).next();
            String spec = t + "+" + r[0] + "+" + r[1] + "+1+2";
            s.append(spec).append('\n').append(i == types.size() - 1 ? "+++" : "+").append('\n');
            if (psalms != null && next.get(t) == next.get("m") && !("\n" + psalms).contains("\n" + spec + "\n")) {
                psalms.append(spec).append("\n@").append(reference(r[0], r[1])).append('\n');
                for (String v : verses(r[0], r[1])) psalms.append(v).append('\n');
                psalms.append("@@\n");
            }
        }
    }

    static void write(String name, String text) throws Exception {
        Path p = out.resolve(name + ".orso");
        Files.createDirectories(p.getParent());
        Files.writeString(p, text, StandardCharsets.UTF_8);
    }
}
