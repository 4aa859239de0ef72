import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Writes the sample texts of the prayer books, Holy Week and Madayeh, one for every choice their screens offer,
 * with the names taken from the app's own code and index assets. Run from the project root:
 *   java tools/SampleBooks.java /tmp/books
 *   java -cp <poi and its jars> tools/SampleData.java enc-dir /tmp/books src/main/assets
 * /tmp/books gets the plain text of agypa, sagda, lakan, kandil, kism and taks .orso (AgpyaActivity) and of
 * dallal/*.orso (MainActivity_dallal), for enc-dir to encrypt; the Madayeh pages (MainActivity_mdaya7) are plain
 * HTML and are written to src/main/assets/mdaya7.
 */
public class SampleBooks {
    static final String CODE = "src/main/java/com/app/orsozoxi/", ASSETS = "src/main/assets/";
    static final String[] ORDINALS = {"الأولى", "الثانية", "الثالثة", "الرابعة", "الخامسة", "السادسة", "السابعة"};
    static final String HOUR = "المزامير,الإنجيل,القطع";

    /** Per book: its refrain, then its sections (as many as AgpyaActivity reads), each "name:chapter,chapter". */
    static final String[][] BOOKS = {
            {"agypa", "المجد لك يا محب البشر.", "صلاة باكر:المقدمة," + HOUR, "صلاة الساعة الثالثة:" + HOUR,
                    "صلاة الساعة السادسة:" + HOUR, "صلاة الساعة التاسعة:" + HOUR, "صلاة الغروب:" + HOUR,
                    "صلاة النوم:" + HOUR, "صلاة الستار:" + HOUR,
                    "صلاة نصف الليل:الخدمة الأولى,الخدمة الثانية,الخدمة الثالثة",
                    "صلاة التوبة", "صلاة قبل التناول", "صلاة بعد التناول"},
            {"sagda", "نسجد لك أيها الآب والابن والروح القدس.", "مقدمة السجدة", "السجدة الأولى", "السجدة الثانية",
                    "السجدة الثالثة"},
            {"lakan", "قدس يا رب هذا الماء.", "لقان عيد الغطاس:النبوات,الإنجيل", "لقان خميس العهد:النبوات,الإنجيل",
                    "لقان عيد الرسل:النبوات,الإنجيل", "ترتيب اللقان:النبوات,الإنجيل"},
            {"kandil", "اشف يا رب أمراض عبيدك."},
            {"kism", "اجعلنا مستحقين أن نقول: أبانا الذي في السموات.", "صلاة الخطوبة", "صلاة الإكليل",
                    "وضع الأكاليل"},
            {"taks", "كما تسلمنا من آبائنا.", "طقس رفع بخور عشية", "طقس رفع بخور باكر", "طقس القداس",
                    "طقس التسبحة", "طقس الصوم الكبير", "طقس أسبوع الآلام", "طقس الخماسين", "طقس شهر كيهك",
                    "طقس الأعياد السيدية الكبرى", "طقس الأعياد السيدية الصغرى", "طقس أعياد العذراء",
                    "طقس أعياد الملائكة", "طقس أعياد الرسل", "طقس أعياد الشهداء", "طقس صوم الرسل",
                    "طقس صوم الميلاد", "طقس صوم يونان", "طقس عيد النيروز"},
    };

    public static void main(String[] a) throws Exception {
        Path out = Path.of(a[0]);
        Files.createDirectories(out.resolve("dallal"));
        books(out);
        dallal(out);
        madayeh();
    }

    static String read(String path) throws Exception {
        return Files.readString(Path.of(path), StandardCharsets.UTF_8);
    }

    static void write(Path p, String text) throws Exception {
        Files.write(p, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Section names, then "++++++++++", and per chapter its heading, text, "+" and "+++"; "++++++++++" after each section. */
    static void books(Path out) throws Exception {
        String agpya = read(CODE + "AgpyaActivity.java");
        for (String[] b : BOOKS) {
            Matcher m = Pattern.compile("\"" + b[0] + "\"\\)\\) \\{[^}]*?len = (\\d+);", Pattern.DOTALL).matcher(agpya);
            m.find();
            List<String> sections = new ArrayList<>(Arrays.asList(b).subList(2, b.length));
            for (int i = sections.size(); i < Integer.parseInt(m.group(1)); i++)
                sections.add(b[0].equals("kandil") ? "الصلاة " + ORDINALS[i] : "القسمة " + (i - 2));
            StringBuilder names = new StringBuilder(), body = new StringBuilder("++++++++++\n");
            for (String s : sections) {
                String[] sc = s.split(":");
                names.append(sc[0]).append('\n');
                for (String ch : (sc.length > 1 ? sc[1] : "الصلاة").split(","))
                    body.append(ch).append('\n').append(sc[0]).append("، ").append(ch).append(".\n")
                            .append(b[1]).append("\n+\n+++\n");
                body.append("++++++++++\n");
            }
            write(out.resolve(b[0] + ".orso"), names.append(body).toString());
        }
    }

    /** Per file a titled section ("+title+" ... "+++") and a second one with a Coptic line between "&" and "&&". */
    static void dallal(Path out) throws Exception {
        String code = read(CODE + "MainActivity_dallal.java");
        String[] days = read(ASSETS + "alamMainTitles.xml").split("\n");
        Map<Integer, String> lists = new HashMap<>();
        Matcher l = Pattern.compile("\\(([^(){}]*)\\)\\s*\\{\\s*inputStream = getAssets\\(\\)\\.open\\(\"([^\"]+)\"").matcher(code);
        while (l.find())
            for (Matcher d = Pattern.compile("arg2 == (\\d+)").matcher(l.group(1)); d.find(); )
                lists.put(Integer.parseInt(d.group(1)), l.group(2));
        Map<String, List<String[]>> heads = new LinkedHashMap<>();
        Matcher f = Pattern.compile("arg2 == (\\d+) && arg3 == (\\d+)\\) \\{\\s*selectedFileName = \"([^\"]+)\"").matcher(code);
        while (f.find()) {
            int day = Integer.parseInt(f.group(1));
            String prayer = read(ASSETS + lists.get(day)).split("\n")[Integer.parseInt(f.group(2))];
            heads.computeIfAbsent(f.group(3), k -> new ArrayList<>()).add(new String[]{prayer, days[day]});
        }
        for (Map.Entry<String, List<String[]>> e : heads.entrySet()) {
            String[] pd = e.getValue().get(0);
            String h = e.getValue().size() > 1 ? pd[0] : pd[0] + " " + pd[1];   // a file shared by several days: no day
            write(out.resolve("dallal/" + e.getKey()), "+" + h + "+\nنذكر آلام المسيح ونسبحه.\n+++\n+"
                    + h + ": المرد+\n&\nTenouwst `mmof\n&&\nنسجد له ونمجده.\n+++\n");
        }
    }

    /** One page per hymn of MainActivity_mdaya7's tables: childsFilesN[k][j] is the hymn childsN[k][j] of groupsN[k]. */
    static void madayeh() throws Exception {
        String code = read(CODE + "MainActivity_mdaya7.java");
        Files.createDirectories(Path.of(ASSETS + "mdaya7"));
        Map<String, List<List<String>>> tables = new HashMap<>();
        Matcher t = Pattern.compile("String\\[\\]\\[\\] (childs|childsFiles)(\\d+) *= *\\{(.*?)\\};", Pattern.DOTALL).matcher(code);
        while (t.find()) {
            List<List<String>> rows = new ArrayList<>();
            for (Matcher r = Pattern.compile("\\{([^{}]*)\\}").matcher(t.group(3)); r.find(); ) rows.add(strings(r.group(1)));
            tables.put(t.group(1) + t.group(2), rows);
        }
        Matcher g = Pattern.compile("String\\[\\] groups(\\d+) *= *\\{(.*?)\\};", Pattern.DOTALL).matcher(code);
        while (g.find()) {
            List<String> groups = strings(g.group(2));
            List<List<String>> titles = tables.get("childs" + g.group(1)), files = tables.get("childsFiles" + g.group(1));
            for (int k = 0; k < groups.size(); k++)
                for (int j = 0; j < files.get(k).size(); j++)
                    write(Path.of(ASSETS + "mdaya7/" + files.get(k).get(j) + ".html"), "<body dir=\"rtl\"><p><font color=\"#F00\">"
                            + titles.get(k).get(j) + "</font></p><p><font color=\"#000000\">بركة " + groups.get(k)
                            + " تكون معنا.</font></p></body>\n");
        }
    }

    static List<String> strings(String s) {
        List<String> out = new ArrayList<>();
        for (Matcher m = Pattern.compile("\"([^\"]*)\"").matcher(s); m.find(); ) out.add(m.group(1));
        return out;
    }
}
