import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Writes the plain sample sheets of the Kholagy and psalmody screens as TSV files, one a
 * workbook, in the form tools/SampleData.java `xls` reads (every cell "enc:", as the app decodes
 * every cell). Run from the project folder, then make each workbook:
 *   java tools/SampleLiturgy.java /tmp/liturgy
 *   for f in $(cd /tmp/liturgy && find . -name '*.tsv'); do
 *     java -cp <poi and its jars> tools/SampleData.java xls src/main/assets/${f%.tsv}.xls /tmp/liturgy/$f
 *   done
 * The names come from the app's code: every index sheet MainActivity_kholagy opens, every
 * occasion of KholagyShamasMenuActivity (its name from the string resources) and every key
 * PsalmodySanawyReaders can give, so each of them opens its own occasion's text.
 * The texts kept as they are (kholagy/normal/1001, kholagy/basely|gergory/4012,
 * psalmodySanawy/101, 201-203 and Saints_Doxology, absalmody/1-4) are not written here.
 */
public class SampleLiturgy {
    static Path out;

    static String read(String path) throws Exception {
        return Files.readString(Path.of(path), StandardCharsets.UTF_8);
    }

    /** One workbook: rows of cells, a null or empty cell left blank. */
    static void sheet(String name, List<String[]> rows) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (String[] row : rows) {
            for (int c = 0; c < row.length; c++) {
                if (c > 0) sb.append('\t');
                if (row[c] != null && !row[c].isEmpty()) sb.append("enc:").append(row[c]);
            }
            sb.append('\n');
        }
        Path p = out.resolve(name + ".tsv");
        Files.createDirectories(p.getParent());
        Files.writeString(p, sb.toString(), StandardCharsets.UTF_8);
    }

    /** A row with the given cells at columns 0, 1, 2, ... */
    static String[] row(String... cells) {
        return cells;
    }

    /** A row with one cell at the given column. */
    static String[] at(int column, String text) {
        String[] r = new String[column + 1];
        r[column] = text;
        return r;
    }

    /** A hymn sheet as the Kholagy and yearly psalmody readers read it: number and title, font, subtitle, Arabic. */
    static void hymn(String name, String number, String title, String arabic) throws Exception {
        sheet(name, List.of(row(number, title), row("abraam"), at(2, title), at(3, arabic)));
    }

    public static void main(String[] a) throws Exception {
        out = Path.of(a[0]);
        Map<String, String> strings = new HashMap<>();
        try (var files = Files.list(Path.of("src/main/res/values"))) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Matcher m = Pattern.compile("<string name=\"(\\w+)\">([^<]*)</string>").matcher(Files.readString(p));
                while (m.find()) strings.put(m.group(1), m.group(2));
            }
        }
        String java = "src/main/java/com/app/orsozoxi/";

        // Kholagy: one occasion hymn (kholagy/monasbat/120NN) for each occasion of the Shamas menu
        Matcher m = Pattern.compile("setDisplayName\\(getString\\(R\\.string\\.(\\w+)\\)\\);\\s*\\w+\\.setFileName\\(\"(\\w+)\\.xls\"\\)")
                .matcher(read(java + "KholagyShamasMenuActivity.java"));
        Map<String, String[]> occasions = new LinkedHashMap<>();   // mon_ file -> {id, name}
        while (m.find()) {
            String id = String.valueOf(12001 + occasions.size()), name = strings.get(m.group(1));
            occasions.put(m.group(2), new String[]{id, name});
            hymn("kholagy/monasbat/" + id, id, "لحن " + name, "هلليلويا، نسبح الرب في " + name + ".");
            sheet("kholagy/" + m.group(2), List.of(row("1001.0", "صلاة الشكر"), row("933.0", "السنكسار"),
                    row("4012.0", "الصلاة الصلحية"), row(id + ".0", "لحن " + name)));
        }

        // every index sheet the reader can open for a rite, with its occasion's hymn last
        String[][] rules = {{"st_mary", "mon_Mary"}, {"_basic$|sanawy|days2_Fatar|hatour", "mon_sanawy"},
                {"nayrouz", "mon_nayrouz"}, {"salib", "mon_salib"}, {"Kiak", "mon_Kiak"},
                {"baramon_milad", "mon_baramon_milad"}, {"basic_milad", "mon_basic_milad"}, {"khetan", "mon_5etan"},
                {"baramon_ghetas", "mon_baramon_ghetas"}, {"ghetas", "mon_ghetas"}, {"kana_elgalil", "mon_kana_elgalil"},
                {"Hakal", "mon_basic_Hakal"}, {"Younah", "mon_Younah"}, {"Kabir|Khatam", "mon_Kabir"},
                {"sabt_laazer", "mon_laazer"}, {"shaaneen", "mon_shaaneen"}, {"el_aahd", "mon_el_aahd"},
                {"sabt_el_farah", "mon_sabt_el_farah"}, {"Masr", "mon_Masr"}, {"kyama|soud|helol", "mon_kyama"},
                {"3id_rosol", "mon_3id_rosol"}, {"rosol", "mon_rosol"}, {"bashara", "mon_bashara"},
                {"_29", "mon_29"}, {"tagali", "mon_tagali"}};
        m = Pattern.compile("\"kholagy/(\\w+_\\w+?)(\\.xls)?\"").matcher(read(java + "MainActivity_kholagy.java"));
        Set<String> done = new HashSet<>();
        while (m.find()) {
            String name = m.group(1);
            if (!done.add(name)) continue;
            String[] occasion = null;
            for (String[] r : rules) {
                if (Pattern.compile(r[0]).matcher(name).find()) {
                    occasion = occasions.get(r[1]);
                    break;
                }
            }
            if (occasion == null) throw new IllegalStateException("no occasion for " + name);
            List<String[]> rows = new ArrayList<>();
            rows.add(row("1001.0", "صلاة الشكر"));
            if (name.contains("hamal")) {
                rows.add(row("7001.0", "رفع بخور عشية"));
                rows.add(row("7002.0", "رفع بخور باكر"));
                // the days whose readings hold prophecies: the weekdays of Great Lent and Jonah's fast
                if (name.matches(".*(Kabir_week|Khatam|Younah).*")) rows.add(row("7007.0", "النبوات"));
                rows.add(row("940.0", "الإنجيل"));
            } else {
                rows.add(row("933.0", "السنكسار"));
                rows.add(row("921.0", "البولس"));
                rows.add(row("925.0", "الكاثوليكون"));
                rows.add(row("931.0", "الإبركسيس"));
                rows.add(row("937.0", "مزمور القداس"));
                rows.add(row("940.0", "إنجيل القداس"));
                rows.add(row("4012.0", "الصلاة الصلحية"));
            }
            rows.add(row(occasion[0] + ".0", "لحن " + occasion[1]));
            sheet("kholagy/" + name, rows);
        }

        // Yearly psalmody: a column for every key of PsalmodySanawyReaders; the weekdays take
        // their theotokia (psalmodySanawy/110-116), the feasts and seasons their own hymn (120-)
        String reader = read(java + "PsalmodySanawyReaders.java");
        String[] days = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};
        Set<String> keys = new LinkedHashSet<>();
        m = Pattern.compile("eidName = \"(\\w+)\"|eitAppendDayName\\(\"(\\w+)\"").matcher(reader);
        while (m.find()) {
            if (m.group(1) != null) keys.add(m.group(1));
            else for (String d : days) keys.add(m.group(2) + d);
        }
        String[] dayNames = {"الأحد", "الاثنين", "الثلاثاء", "الأربعاء", "الخميس", "الجمعة", "السبت"};
        String[][] feasts = {{"^soom_Younah_", "صوم يونان"}, {"^eid_beshara_", "عيد البشارة"},
                {"^29_", "تذكار الأعياد السيدية"}, {"^elSaleb_", "عيد الصليب"}, {"^jesus_hakal_", "دخول المسيح الهيكل"},
                {"^soom_kber_", "الصوم الكبير"}, {"^Sabt_azzr$", "سبت لعازر"}, {"^a7d_shaaneen$", "أحد الشعانين"},
                {"^kyama_sun$", "عيد القيامة المجيد"}, {"^(kyama_|sham_nessim|sun_toma)", "الخماسين المقدسة"},
                {"^soud", "عيد الصعود"}, {"^helol$", "عيد العنصرة"}, {"^(masr_50_|jesus_inside_egypt_)", "دخول المسيح أرض مصر"},
                {"^rosol_soom_", "صوم الرسل"}, {"^rosol_", "عيد الرسل"}, {"^barmoon_melad_", "برامون الميلاد"},
                {"^eid_melad_", "عيد الميلاد المجيد"}, {"^barmoon_gotas_", "برامون الغطاس"}, {"^nayrooz_", "عيد النيروز"},
                {"^eid_7etan_", "عيد الختان"}, {"^eid_gotas_", "عيد الغطاس"}, {"^ors_kana_elgalel_", "عرس قانا الجليل"},
                {"^tagali_", "عيد التجلى"}};
        List<String> keyList = new ArrayList<>(keys);
        int width = keyList.size() + 2;
        String[][] rows = new String[3 + days.length + feasts.length][];
        String[] header = new String[width];
        header[0] = "id";
        header[1] = "title";
        for (int k = 0; k < keyList.size(); k++) header[k + 2] = keyList.get(k);
        rows[0] = row("الإبصلمودية السنوية");
        rows[1] = header;
        rows[2] = new String[width];
        rows[2][0] = "101";
        rows[2][1] = "الهوس الأول";
        for (int d = 0; d < days.length; d++) {
            String id = String.valueOf(110 + d), title = "ثيئوطوكية " + dayNames[d];
            rows[3 + d] = new String[width];
            rows[3 + d][0] = id;
            rows[3 + d][1] = title;
            hymn("psalmodySanawy/" + id, id, title, "السلام لك يا مريم والدة الإله، في تسبحة يوم " + dayNames[d] + ".");
        }
        for (int f = 0; f < feasts.length; f++) {
            String id = String.valueOf(120 + f), title = "لحن " + feasts[f][1];
            rows[3 + days.length + f] = new String[width];
            rows[3 + days.length + f][0] = id;
            rows[3 + days.length + f][1] = title;
            hymn("psalmodySanawy/" + id, id, title, "نسبح الرب ونمجده في " + feasts[f][1] + ".");
        }
        for (int k = 0; k < keyList.size(); k++) {
            String key = keyList.get(k);
            int r = -1;
            if (key.startsWith("sanwy_")) r = 3 + Arrays.asList(days).indexOf(key.substring(6, 9));
            for (int f = 0; r < 0 && f < feasts.length; f++) {
                if (Pattern.compile(feasts[f][0]).matcher(key).find()) r = 3 + days.length + f;
            }
            if (r < 3) throw new IllegalStateException("no hymn for " + key);
            rows[2][k + 2] = "1";
            rows[r][k + 2] = "1";
        }
        List<String[]> index = new ArrayList<>(Arrays.asList(rows));
        // the saints' doxologies (222, 11111000000) around the Agpya's midnight and prime hours
        for (String[] tail : new String[][]{{"222", "ذكصولوجيات القديسين"}, {"100", "صلاة نصف الليل"},
                {"108", "صلاة باكر"}, {"11111000000", "ذكصولوجيات القديسين"}}) {
            String[] r = new String[width];
            r[0] = tail[0];
            r[1] = tail[1];
            for (int k = 0; k < keyList.size(); k++) r[k + 2] = "1";
            index.add(r);
        }
        sheet("psalmodySanawy/the_year_all_index", index);

        // Kiahk psalmody: hymns 1-4 as they are, then the theotokia of Tuesday to Saturday (5-9);
        // columns 1-7 mark Sunday to Saturday, column 8 the full psalmody
        List<String[]> kiahk = new ArrayList<>(List.of(
                row("الهوس الأول", "1", "1", "1", "1", "1", "1", "1", "1"),
                row("ثيئوطوكية الأحد", "1", null, null, null, null, null, null, "1"),
                row("ثيئوطوكية الاثنين", null, "1", null, null, null, null, null, "1"),
                row("ذكصولوجية كيهك", null, null, null, null, null, null, null, "1")));
        for (int d = 2; d < 7; d++) {
            String[] r = new String[9];
            r[0] = "ثيئوطوكية " + dayNames[d];
            r[d + 1] = "1";
            r[8] = "1";
            kiahk.add(r);
            sheet("absalmody/" + kiahk.size(), List.of(row(null, r[0], r[0]),
                    row(null, null, null, null, "نطوبك يا والدة الإله في تسبحة كيهك يوم " + dayNames[d] + ".")));
        }
        sheet("absalmody/index", kiahk);
    }
}
