/*
 * Browses bundled HTML pages through three chained spinners. A letter spinner picks one of 22
 * sets, a second spinner lists that set's names, and a third lists the titles for the chosen name.
 * The chosen title's key opens the asset mdaya7/<key>.html in a WebView. Each set is three
 * parallel arrays: groupsN holds the names, childsN the titles per name, and childsFilesN the page
 * keys in exactly the same shape. Selections flow downward through OnItemSelected listeners, with
 * selectedSubChild carrying the current key row from the name spinner to the title spinner.
 * Horizontal flings step the title spinner back and forth, and onCreate builds a side drawer
 * holding an expandable menu.
 */
package com.app.orsozoxi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Beans.Bible;
import com.app.orsozoxi.Others.checksim;
import com.app.orsozoxi.Views.MenuDateView;
import com.hieupt.android.standalonescrollbar.StandaloneScrollBar;
import com.hieupt.android.standalonescrollbar.ViewExtensionsKt;
import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;
import com.navdrawer.SimpleSideDrawer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;

/**
 * All spinner wiring sits inside a Runnable posted from onCreate, so the spinner, adapter and
 * selection fields below stay null until that Runnable has run, about 300 ms after creation.
 */
public class MainActivity_mdaya7 extends BaseActivity {
    /**
     * Names for the second spinner, copied from listSpinner1 each time a letter is chosen, so its
     * length always matches the current set's groups array.
     */
    String[] agynames;
    /**
     * spinner lists the names of the chosen letter set and spinner2 lists the titles for the
     * chosen name; both are looked up inside the posted Runnable rather than directly in onCreate.
     */
    Spinner spinner, spinner2;
    /**
     * adapter backs spinner and adapterglav backs spinner2; a new instance replaces each one on
     * every upstream selection instead of being updated in place.
     */
    ArrayAdapter<String> adapter, adapterglav;

    /**
     * Looked up again on every fillData call; the same webView1 instance from the layout is reused
     * for every page.
     */
    WebView myWebView;
    WebView we;
    Dictionary<Integer, String> pageTitles;
    ArrayList<String> spinnerEntries;
    /**
     * Rebuilt by fillDataSpinner1 for the current letter position and then copied into agynames.
     */
    private ArrayList<String> listSpinner1;
    List<Bible> legendList;
    private View content;
    private Context ctx;
    int defaultIndex = 0, pos = 0;
    TextView gcmMessageView;
    private MenuDateView menuDateView;
    private GestureDetector gestureDetector;


    int chaptersnumbers;
    HashMap<String, ArrayList<String>> levelsMap;

    AdapterView.AdapterContextMenuInfo info;
    ArrayList<String> levels;


    int selectedChild = 0, counterr;
    /**
     * Page keys for the currently chosen name, taken as one row of a childsFiles array. It stays
     * null until spinner first reports a selection. spinner2's listener indexes it with the title
     * position, so it must be the row that matches the titles handed to spinner2.
     */
    String[] selectedSubChild = null;

    /**
     * Titles for letter position 0, one row per entry of groups1. Row i must line up with
     * groups1[i] and hold exactly as many titles as childsFiles1[i] holds keys, because a title's
     * index in spinner2 picks its key.
     */
    String[][] childs1 = {{"في كنيسة الغالبين", "السلام لقديس عظيم"},
            {"أنا أفتح فاى بخشوع"},
            {"أبدي باسم الآب خالقنا", "فرحًا نفرح بالرب"},
            {"السلام للقديسين"},
            {"السلام لقديس عظيم"},
            {"بالتمجيد والتسبيح"},
            {"في مجد السمائيين", "السلام للقديسين", "كان رب المجد مع البار"},
            {"مع الكهنة الابرار"},
            {"في مجمع الأبرار", "السلام لك يا آبا فام"},
            {"فى مدينة قصر هور"},
            {"أبدأ باسم إله النور"},
            {"فى حلة ملائكية"},
            {"في برية شيهات", "أبدى باسم اله قدير", "طوباك يا أبو مقار", "نصيح بتراتيل وألحان"},
            {"ذو الأصل الطاهر", "ترك الأرضيات", "أفتح فاي بالأفراح"},
            {"أثناسيوس يا رسول", "السلام لحامي الإيمان", "السلام لك يا بطل", "أثناسيوس يا قديس"},
            {"أبونا أثناسيوس السريانى"},
            {"أبدأ باسم إلهنا", "السلام لشهداء أخميم"},
            {"السلام للعذارى"},
            {"أبدأ بكل ثبات"},
            {"فى بستان الرهبان"},
            {"أقدم التمجد", "السلام لك يا استفانوس", "أنا أفتح فمي بحمد الله"},
            {"لنتهلل بتقديم"},
            {"باسم الثالوث الوحيد"},
            {"أبدأ باسم الله القدوس"},
            {"أبدي وأقول أكسيوس", "في كنيسة المنتصرين"},
            {"السلام لك يا مختارة"},
            {"السلام لفخر العذارى"},
            {"نسبح رب القوات"},
            {"تعالوا يا مؤمنين"},
            {"تعالوا يا احباء نطلب اليوم نداء"},
            {"أبدى باسم الله ربى"},
            {"فى كنيسة المنتصرين"},
            {"في كنيسة الابكار"},
            {"في كنيسة الأبكار", "أبدأ بالتمجيد والوقار"},
            {"لأمجد الإله"},
            {"السلام لك يا تاماف", "السلام للمختارة"},
            {"سبحوا الله في قديسه"},
            {"أبدأ يا مؤمنين"},
            {"في صفوف العذارى", "أبدأ باسم الله الحنان"}
    };
    /**
     * Keys for letter position 0, shaped like childs1. For example, row 0 holds a1 and a2, so
     * choosing the second title of the first name loads mdaya7/a2.html.
     */
    String[][] childsFiles1 = {{"a1", "a2"},
            {"a3"},
            {"a4", "a5"},
            {"a6"},
            {"a7"},
            {"a8"},
            {"a10", "a11", "a12"},
            {"a13"},
            {"a14", "a15"},
            {"a16"},
            {"a17"},
            {"a18"},
            {"a19", "a20", "a21", "a22"},
            {"a23", "a24", "a25"},
            {"a26", "a27", "a28", "a29"},
            {"a30"},
            {"a31", "a32"},
            {"a33"},
            {"a34"},
            {"a35"},
            {"a36", "a37", "a38"},
            {"a39"},
            {"a40"},
            {"a41"},
            {"a42", "a43"},
            {"a44"},
            {"a45"},
            {"a46"},
            {"a47"},
            {"a48"},
            {"a49"},
            {"a50"},
            {"a51"},
            {"a52", "a53"},
            {"a54"},
            {"a55", "a56"},
            {"a57"},
            {"a58"},
            {"a59", "a60"}
    };
    /**
     * Names for letter position 0. fillDataSpinner1 copies them in order, so the index chosen in
     * spinner is the row index used in childs1 and childsFiles1.
     */
    String[] groups1 = {"الشهيد أباسخيرون القليني", "الشهيد أباكراجون البتانوني", "الشهيدان أباكير ويوحنا القديسان", "الشهداء يسطس وأبالى وثاؤكليا",
            "الشهيد أبانوب النهيسى", "القديسة أبراكسيا", "القديس الأنبا إبرآم أسقف الفيوم", "القديس ابونا ابراهيم البسيط",
            "الشهيد ابو فام الجندى", "القديس ابو فانا", "الشهيد أبو قسطور البردنوهي", "القديسان الأنبا أبوللو والأنبا أبيب",
            "القديس أبو مقار الكبير", "القديس ابو نوفر السائح", "القديس البابا أثناسيوس", "الراهب القمص أثناسيوس السرياني",
            "شهداء أخميم", "الشهيدتان أدروسيس و يوأنة", "الأربعة حيوانات غير المتجسدين", "القديس الأنبا أرسانيوس", "الشهيد استفانوس",
            "الشهيد اسحق الدفراوي", "الشهيدة أغاثي", "القديس إغريغوريوس الراهب", "القديس أغسطينوس", "القديسة إفروسينا",
            "الشهيدة إفرونيا العفيفة", "الشهيد إقلاديوس الأمير", "القديس أمبروسيوس أسقف ميلان", "القديس الأنبا امون السائح",
            "الشهيد الأنبا أمونيوس", "الشهيد أندراوس الرسول", "القديس أبونا اندراوس الصموئيلي", "القديس الأنبا أنطونيوس",
            "الشهيدة إيريني", "الأم إيرينى (تماف ايريني)", "القديس الأنبا إيسيذورس", "القديس إيلاريون تلميذ الأنبا أنطونيوس",
            "القديسة إيلارية"};

    /**
     * Titles for letter position 1, paired row for row with groups2 and childsFiles2.
     */
    String[][] childs2 = {{"أبدأ باسم القدوس"},
            {"السلام لك يا قديس", "أفتح فاي بالأفراح", "السلام لك يا أنبا باخوميوس"},
            {"لك التمجيد مع القدرة"},
            {"امجد الهى بلسان فصيح"},
            {"نُمجد إلهنا"},
            {"فى مواكب القديسات"},
            {"الرب أحبنا"},
            {"ابدا بنشيد ومديح"},
            {"في بداية كل مديح أقول بأسم المسيح"},
            {"السلام للبطل الشهيد"},
            {"في يوم تذكار دخول"},
            {"تقدمت انا المسكين"},
            {"أفتح فاي بالتسبيح", "أفتح فاي بالتمجيد"},
            {"أبدأ بإسم الإله"},
            {"أنا أفتح فمي وأتكلم", "في صعيد بلادي"},
            {"في حلة نورانية", "يا أنبا بولا"},
            {"في سماء ربي الحنان"},
            {"في كنيسة الغالبين", "السلام لك يا قديس"},
            {"بحكمة الهيه"},
            {"فى سيرة روحانية"}
    };
    /**
     * Keys for position 1. Row 1 holds the three keys b2 to b4, matching the three titles in
     * childs2[1].
     */
    String[][] childsFiles2 = {{"b1"},
            {"b2", "b3", "b4"},
            {"b5"},
            {"b6"},
            {"b7"},
            {"b8"},
            {"b9"},
            {"b10"},
            {"b11"},
            {"b12"},
            {"b13"},
            {"b14"},
            {"b15", "b16"},
            {"b17"},
            {"b18", "b19"},
            {"b20", "b21"},
            {"b22"},
            {"b23", "b24"},
            {"b25"},
            {"b26"}
    };
    String[] groups2 = {"القديسة بائيسة", "القديس الأنبا باخوميوس أب الشركة", "الشهيد يوليان والقديسة باسيليس", "الشهيدة بربارة",
            "الشهيدة بربارة والشهيدة يوليانة", "الشهيدة بربتوا", "الشهيد برثلماوس الرسول", "القديس الأنبا برسوم العريان",
            "القديس الأنبا بسادة", "الشهيد بستافروس الجديد", "الشهيد بشنونة المقاري", "الشهيد الأنبا بضابا",
            "الشهيد البابا بطرس خاتم الشهداء", "الشهيد بطرس الرسول", "القديس الأنبا بولا الطموهي", "القديس الأنبا بولا أول السواح",
            "الشهيد بولس الرسول", "القديس الأنبا بيشوي حامل المسيح", "القديس ابونا بيشوي كامل",
            "القديس الأنبا بيمن المتوحد"
    };
    /**
     * Titles for letter position 2. The fourth row's four titles pair with keys c6 to c9 in
     * childsFiles3.
     */
    String[][] childs3 = {{"أنا أفتح فاي وأصيح", "أبدأ باسم الديان"},
            {"أبدي باسم الله الغفار", "المجد لله القدوس"},
            {"السلام لتداوس الحكيم"},
            {"السلام لك والاكرام", "نبدأ يا مؤمنين", "الذكصولوجية", "نسجد لاسم القدوس"},
            {"أفتح فاى بالتسبيح"}
    };
    String[][] childsFiles3 = {{"c1", "c2"},
            {"c3", "c4"},
            {"c5"},
            {"c6", "c7", "c8", "c9"},
            {"c10"}
    };
    String[] groups3 = {"الشهيد تادرس الشطبى الأمير", "الشهيد تادرس المشرقى", "الشهيد القديس تداوس الرسول",
            "القديس الأنبا تكلا هيمانوت الحبشي القس", "القديس الأنبا توماس السائح"
    };
    /**
     * The numeric suffixes are not letter positions. Position 3 uses this 4 set, position 4 the 6
     * set, position 5 the 8 set, and so on up to position 21 using the 28 set. Both if-chains
     * below must keep this mapping identical.
     */
    String[][] childs4 = {{"السلام للقديسين"}, {"شهيَة سيرة القديسين"}};
    String[][] childsFiles4 = {{"d1"}, {"d2"}};
    String[] groups4 = {"الشهداء يسطس وأبالى وثاؤكليا", "الشهيدة ثيؤدورا العفيفة"};
    /**
     * Letter position 4; each of its two names has one title and one key.
     */
    String[][] childs6 = {{"في كورة الأحياء"}, {"من عيلة نقية"}};
    String[][] childsFiles6 = {{"e1"}, {"e2"}};
    String[] groups6 = {"القديسان يواقيم وحنة", "القديسة حنة والدة العذراء مريم"};
    /**
     * Letter position 5. The second row's four titles map to keys f4 to f7 in childsFiles8.
     */
    String[][] childs8 = {{"الأخوة القديسين", "السلام للمختارين", "السلام للقديسين"},
            {"أنا أرتل بالأنغام", "عظيمة بالحقيقة", "بدر ساطع بأنوار بهية", "أشرقت شمس الغفران"},
            {"اسبح الرب من اعماقى"},
            {"أبدأ باسم الله القدوس سيدنا ايسوس بى اخرستوس"},
            {"بطل الارثوذكسية"},
            {"أبدأ بِاسم القدوس"}
    };
    String[][] childsFiles8 = {{"f1", "f2", "f3"}, {"f4", "f5", "f6", "f7"}, {"f8"}, {"f9"}, {"f10"}, {"f11"}};

    String[] groups8 = {"الشهيدان قزمان ودميان", "الشهيدة دميانة", "الشهيدة دولاجى و أبنائها الأربعة", "القديسان مكسيموس و دوماديوس",
            "القديس البابا ديسقورس", "القديس البابا ديمتريوس الكرام الـ12"};
    /**
     * Letter position 6. The third name carries four titles, matched by keys g3 to g6.
     */
    String[][] childs10 = {{"السلام لك يا رفائيل"}, {"سنباط غنية"},
            {"كان عايش فى غربه", "أفتح فاي بإسم الله", "السلام للأنبا رويس", "السلام للأنبا فريج"}};
    String[][] childsFiles10 = {{"g1"}, {"g2"}, {"g3", "g4", "g5", "g6"}};

    String[] groups10 = {"الملاك رافائيل رئيس الملائكة", "الشهيدة رفقة و أولادها الخمسة", "القديس الأنبا رويس"};

    /**
     * Letter position 7 has a single name with a single title and key, so spinner and spinner2
     * each show one entry and swipes cannot move spinner2.
     */
    String[][] childs11 = {{"السلام لك يا زخارياس الأسقف والقديس"}};
    String[][] childsFiles11 = {{"h1"}};

    String[] groups11 = {"القديس الانبا زخارياس"};
    /**
     * Letter position 8. Every name here has exactly one title, so spinner2 always shows one entry
     * for this set.
     */
    String[][] childs12 = {{"فى سماء المنتصرين"},
            {"الرب قد أعطانى"},
            {"أبدأ باسم الله القدوس"},
            {"فى كنيسة المنتصرين"},
            {"أبدأ باسم الله الديان"},
            {"فى كنيسة الابرار"},
            {"السلام لك يا سمعان يا قديس المُقطم"},
            {"رابع سبعة رؤساء"},
            {"توكلت عليك يا الهي"},
            {"فى كنيسة المنتصرين"}
    };
    String[][] childsFiles12 = {{"i1"}, {"i2"}, {"i3"}, {"i4"}, {"i5"}, {"i6"}, {"i7"}, {"i8"}, {"i9"}, {"i10"}};
    String[] groups12 = {"الأم سارة رئيسة دير الأنبا بضابا", "القديس الأنبا ساويرس البطريرك الأنطاكي", "السبعون رسول",
            "الشهيد سرابيون", "الشهيدان سرجيوس وواخوس", "القديس سمعان الأخميمى", "القديس سمعان الخراز",
            "الملاك سوريال رئيس الملائكة الجليل", "الشهيد سيدهم بشاي", "الشهيد سيرابيون"
    };

    /**
     * Letter position 9; both names carry two titles, mapped to j1 to j4.
     */
    String[][] childs13 = {{"المجد والتقديس", "أبدأ باسم الله القدير"}, {"من أفاضل الأباء", "فى محفل الأبرار"}};

    String[][] childsFiles13 = {{"j1", "j2"}, {"j3", "j4"}};

    String[] groups13 = {"القديس الأنبا شنودة رئيس المتوحدين", "القديس الأنبا شنودة الثالث"};

    /**
     * Letter position 10, with one title per name, keys k1 to k5.
     */
    String[][] childs14 = {{"مع كواكب الأبرار على أعلى منار"}, {"أنا أبدأ بالتمجيد وأوصف بكل شجون"},
            {"بنعمة وحب يقين"}, {"السلام للبطل الشهيد"}, {"في صفوف المعترفين"}};

    String[][] childsFiles14 = {{"k1"}, {"k2"}, {"k3"}, {"k4"}, {"k5"}};

    String[] groups14 = {"القديس الأنبا صرابامون أبو طرحة", "الشهيد الأنبا صرابامون أسقف نيقوس",
            "الأب الراهب أبونا صليب آفامينا", "الشهيد صليب الجديد", "الأنبا صموئيل المعترف"};

    /**
     * Letter position 11: one name with three titles, mapped in order to l1, l2 and l3.
     */
    String[][] childs18 = {{"انا افتح فمى بالتسبيح", "فى كنيسة المنتصرين", "نياحتك خدتنا يا شيخ كهنتنا"}};

    String[][] childsFiles18 = {{"l1", "l2", "l3"}};

    String[] groups18 = {"القديس أبونا عبد المسيح المنهري"};

    /**
     * Letter position 12. The first name has three titles (m1 to m3) and the second has one (m4).
     */
    String[][] childs19 = {{"السلام لك يا غبرييل", "عظيمة كرامتك", "السلام لك يا غبريال"}, {"ابدأ باسم الله ربي"}};

    String[][] childsFiles19 = {{"m1", "m2", "m3"}, {"m4"}};

    String[] groups19 = {"الملاك غبريال رئيس الملائكة", "القديس غريغوريوس العجائبي"};

    /**
     * Letter position 13. The fourth row pairs four titles with n4 to n7.
     */
    String[][] childs20 = {{"نُمجد الإله"}, {"نرتل بلسان فصيح"}, {"السلام للقديسة"},
            {"أفتح فاي بالتسبيح", "أنا افتح فاى بالتسبيح", "تعالوا نتهلل بالألحان", "أمدح فيكي يا ماريام"},
            {"نسبح الإله"}, {"ابدا باسم الهنا"}};

    String[][] childsFiles20 = {{"n1"}, {"n2"}, {"n3"}, {"n4", "n5", "n6", "n7"}, {"n8"}, {"n9"}};

    String[] groups20 = {"الشهيدة فبرونيا الراهبة", "القديسة فيرونيكا", "الشهيدة فيرينا", "الشهيد فيلوباتير مرقوريوس أبو سيفين",
            "الشهيد فيلوثاؤس", "شهداء الفيوم"
    };

    /**
     * Letter position 14, keys o1 to o4.
     */
    String[][] childs21 = {{"الأخوة القديسين", "السلام للمختارين", "السلام للقديسين"},
            {"طوباك يا انبا قلتا ياحبيب ابن اللة"}};

    String[][] childsFiles21 = {{"o1", "o2", "o3"}, {"o4"}};

    String[] groups21 = {"الشهيدان قزمان و دميان", "الشهيد الأنبا قلتة الطبيب"};

    /**
     * Letter position 15. Row lengths 1, 4, 5, 2 and 3 must match childsFiles22, whose rows hold
     * p1, p2 to p5, p6 to p10, p11 and p12, and p13 to p15.
     */
    String[][] childs22 = {{"في كنيسة الأبكار"},
            {"سمع الأنبا بموا",
                    "في سماء القديسين1", "في سماء القديسين2", "بمحبة نارية"},
            {"في كواكب الفردوس", "على طريق الجلجثة", "السلام لك يا بابا كيرلس", "في كنيسة القديسين", "يا رجل الصلوات"},
            {"أفتح فاح بالتسبيح", "السلام لعمود الدين"},
            {"أبدأ باسم الإله القدوس",
                    "اسمك جميل معناه رباني", "في حضن القديسين"}
    };

    String[][] childsFiles22 = {{"p1"}, {"p2", "p3", "p4", "p5"}, {"p6", "p7", "p8", "p9", "p10"}, {"p11", "p12"},
            {"p13", "p14", "p15"}};

    String[] groups22 = {"الشهيدة كاترين", "الأنبا كاراس السائح", "القديس البابا كيرلس السادس", "القديس البابا كيرلس عمود الدين", "الشهديان كيرياكوس و يوليطة أمة"};
    String[][] childs23 = {{"السلام لحبيب إلهنا"}, {"أبدأ بإسم الإله"}};
    String[][] childsFiles23 = {{"q1"}, {"q2"}};

    String[] groups23 = {"القديس لعازر حبيب الرب", "القديس لوقا الإنجيلي والرسول"};
    /**
     * Letter position 17, the largest set. Row 15 holds 24 titles, mapped to keys r29 through r52
     * in childsFiles24.
     */
    String[][] childs24 = {
            {"أُسبِّح بالمزمار"},
            {"السلام لك يا ماربقطر", "عظيم في الأمراء"},
            {"السلام لك يا مار جرجس", "أبدأ باسم الله الديان", "أفخر التعظيم وأوفر السلام", "أبدأ باسم خالق الأكوان", "أبدأ باسم الله القدوس", "أفتح فاي بالتسبيح", "تعالو يا أحباء"},
            {"في مقادس العلى"},
            {"مارجرجس يا مزاحم"},
            {"السلام لك يا مار مرقس", "الرب الإله العظيم", "المجد والعظمة والتسبيح", "أبدأ باسم الذات العلية"},
            {"أفتح فاي بالأفراح", "السلام لك يا مار مينا", "كوكب ظهر في المسيحية", "كوكب شارق في الصبحية"},
            {"السلام للقديسة الشهيدة مارينا"},
            {"السلام لفخر العذارى"},
            {"أبدى باسم الغفور"},
            {"فى مدينة قيصرية"},
            {"نسبح بإيمان"},
            {"فى كنيسة المنتصرين"},
            {"أبدأ بنشيد ومديح"},
            {"فى مدينة الانوار"},
            {"العليقة التي رأها", "أمدح في البتول", "كل الطغمات السمائية", "يا أم الله القدوس", "يا م ر ي م", "يا يمامة جليلة تصيح", "خلاص أبينا آدم", "مجدك يا مريم", "عذراء يا أم الإله", "طلبة السيدة العذراء", "حالة الحديد:شهدت آسيا الصغرى", "السلام لك يا مريم كنز الآب المرهوب", "أبدي باسم الله العظيم", "السلام لك يا ابنة يواقيم", "طوباك يا ابنة يواقيم", "طوباك يا عذرى وبتول", "السلام للعذراء أم النور", "السلام لك يا أم الإله", "اشفعي فينا يا مريم 1", "اشفعي فينا يامريم 2", "السلام لمريم شفيعتنا", "طوباك طوباكي يا مريم", "السلام لأم الله مريم", "مريم ابنة يواقيم"},
            {"أُمجِّد المسيح"},
            {"أبدأ يا إخوانى"},
            {"فى كنيسة الأبكار"},
            {"فى كنيسة الابكار"},
            {"في كواكب الفردوس", "في مجد السمائيين"},
            {"أبدأ باسم الله القدوس"},
            {"افرحي ايتها العروس", "هناك في الفردوس"},
            {"من مدينة طيبة","أمدح طوباوي قديس"},
            {"باللحن والترنيم"},
            {"في كنيسة القديسين"},
            {"السلام لك يا ميخائيل","أنا أفتح فاي وأتكلم", "أضاءت المدن والوديان", "جندي رئيس الطغمات"},
            {"فى كنيسة الأبكار"},
            {"فى كنيسة المنتصرين"},
            {"في كنيسة الأبكار"}
    };

    /**
     * Keys for position 17. As a trace, name index 2 with title index 3 takes row r4 to r10 at
     * element 3, so fillData opens mdaya7/r7.html.
     */
    String[][] childsFiles24 = {
            {"r1"},
            {"r2","r3"},
            {"r4","r5","r6","r7","r8","r9","r10"},
            {"r11"},
            {"r12"},
            {"r13","r14","r15","r16"},
            {"r17","r18","r19","r20"},
            {"r21"},
            {"r22"},
            {"r23"},
            {"r24"},
            {"r25"},
            {"r26"},
            {"r27"},
            {"r28"},
            {"r29", "r30", "r31", "r32", "r33", "r34", "r35","r36","r37","r38","r39","r40","r41","r42","r43","r44","r45","r46","r47","r48","r49","r50","r51","r52"},
            {"r53"},
            {"r54"},{"r55"},{"r56"},{"r57","r58"},{"r59"},{"r60","r61"},{"r62","r63"},
            {"r64"},{"r65"},{"r66","r67","r68","r69"},{"r70"},{"r71"},{"r72"}
    };

    /**
     * Thirty names for position 17, one per row of childs24 and childsFiles24, which also have
     * thirty rows each.
     */
    String[] groups24 = {
            "القديس مارافرام السرياني",
            "الشهيد ماربقطر",
            "الشهيد مارجرجس الروماني",
            "الشهيد مارجرجس السكندري",
            "الشهيد مارجرجس المزاحم",
            "الشهيد مارمرقس الإنجيلي",
            "الشهيد مارمينا العجائبي",
            "الشهيدة مارينا",
            "الشهيدة مارينا الناسكة",
            "الشهيد ماريوحنا الهرقلي",
            "القديسة ماكرينا",
            "الشهيد ماما",
            "القديس الانبا متاؤس الفاخوري",
            "القديس متى الانجيلي و الرسول",
            "القديس الانبا مرقس الأنطوني",
            "القديسة السيدة العذراء مريم",
            "الشهيدة مريم الأرمنية",
            "القديسة مريم المصرية",
            "القديس مقروفيوس",
            "القديس الأنبا مكاريوس-أسقف قنا",
            "القديس الأنبا مكسيموس أسقف قويسنا والقليوبية",
            "القديسان مكسيموس و دوماديوس الروميان",
            "الشهيدة مهرائيل",
            "الشهيد موريس والكتيبة الطيبية",
            "القديس إبونا ميخائيل ابراهيم",
            "القديس آبونا ميخائيل البحيري",
            "الملاك ميخائيل رئيس الملائكه",
            "القديس الأنبا مينا أسقف و رئيس دير مارمينا بمريوط",
            "القديس مينا الصموئيلي",
            "الشهيد الأنبا موسى الأسود"
    };

    /**
     * Positions 18 to 21 use the 25, 26, 27 and 28 sets; position 18 has one name, one title and
     * one key.
     */
    String[][] childs25 ={{"على أرضك يا رب رضيت"}};

    String[][] childsFiles25 = {{"s1"}};

    String[] groups25 = {"الشهيد نيقام"};

    String[][] childs26 ={{"هيا يا بني الإيمان"}, {"فى وسط القديسين"}};

    String[][] childsFiles26 = {{"t1"}, {"t2"}};

    String[] groups26 = {"القديس الانبا هدرا السائح الأسوانى", "القديس الأنبا هرمينا السائح"};

    /**
     * Letter position 20. The third name pairs two titles with u3 and u4.
     */
    String[][] childs27 = {{"أبدأ باسم الله الديان"},{"من ترك يا إخوان"},{"أفتح فاي بالتسبيح","في أقصرنا شهيد صغير"}};

    String[][] childsFiles27 = {{"u1"},{"u2"},{"u3","u4"}};

    String[] groups27 = {"الشهيدان سرجيوس وواخوس", "الشهيد واسيليدس الوزير", "الشهيد الانبا ونس"};

    /**
     * Letter position 21. Rows with several titles line up with the multi-key rows of
     * childsFiles28; for example, row 18's three titles map to v24, v25 and v26.
     */
    String[][] childs28 ={{"افتح فاى بالافراح"}, {"السلام للقديسين"}, {"فى كواكب الفردوس"}, {"مع الـ24 قسيس","في كنيسة المنتصرين"},
            {"امنحي سلامك","في الأوطان السماوية"},{"في كورة الأحياء"}, {"السلام للعذارى"}, {"التمجيد والتسبيح"},
            {"انا افتح فامى"}, {"افتح فاى بالتهليل"},{"أبدي باسم الآب خالقنا","فرحًا نفرح بالرب"}
            ,{"ابدا يا احباء"},{"في سماء ربي الحنان","لما آن الأوان"},{"فى صفوف السمائيين"}
            ,{"هناك في أورشليم","أسبح الإله الممجد"}
            ,{"السلام ليوسف النجار خطيب العذراء المختار"}
            ,{"إبصالية واطس"}
            ,{"نمجد إلهنا"},
            {"أبدأ باسم الإله القدوس","اسمك جميل معناه رباني","في حضن القديسين"},
            {"مديحي في المأنوس","أبدأ يا أخواني"}};

    String[][] childsFiles28 = {{"v1"}, {"v2"}, {"v3"}, {"v4","v5"}, {"v6","v7"},{"v8"},{"v9"},{"v10"},{"v11"},{"v12"},{"v13","v14"},{"v15"},{"v16","v17"},{"v18"},{"v19","v20"},{"v21"},{"v22"},{"v23"},{"v24","v25","v26"},{"v27","v28"}};

    /**
     * Names for position 21, one per row of childs28 and childsFiles28.
     */
    String[] groups28 = {"القديس الأنبا يحنس كاما",
            "الشهداء يسطس وأبالى وثاؤكليا",
            "القديس أبونا يسطس الأنطوني",
            "القديس ابونا يسى ميخائيل",
            "الشهيد يعقوب المقطع",
            "القديسان يواقيم وحنة",
            "الشهيدتان أدروسيس و يوأنة",
            "القديس يوحنا الانجيلى والرسول",
            "الشهيد يوحنا الفصيح",
            "القديس يوحنا فم الذهب",
            "أباكير ويوحنا القديسان",
            "القديس يوحنا القصير",
            "الشهيد يوحنا المعمدان",
            "القديس الأنبا يوساب الأبح",
            "الشهيدة يوستينا",
            "القديس يوسف النجار",
            "الشهيد يوليان والقديسة باسيليس",
            "الشهيدة بربارة والشهيدة يوليانة",
            "الشهديان كيرياكوس و يوليطة أمة",
            "الشهيد يوليوس الاقفهصي"

    };


    /**
     * Builds the drawer, the menu list and the scrollbar immediately, then posts all spinner setup
     * to run 300 ms later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which search this inflated layout.
        setContentView(R.layout.activity_mdaya7__main);

        final Button button =
                (Button) findViewById(R.id.btn_slide);
        final SimpleSideDrawer slide_me;
        slide_me = new SimpleSideDrawer(this);
        // left_menu_ex is inflated as the drawer's behind view; toggleLeftDrawer in the button
        // listener opens and closes it.
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        button.setVisibility(View.VISIBLE);
        // Runs before the adapter is built, because the adapter is handed Slider.listDataHeader
        // and Slider.listDataChild as they stand after this call.
        Slider.prepareListData(MainActivity_mdaya7.this);
        ExpandableListView expandableListView = (ExpandableListView) findViewById(R.id.lvExp);
        ExpandableListAdapter listAdapter = new ExpandableListAdapter(this, MainActivity_mdaya7.this, Slider.listDataHeader,
                Slider.listDataChild);
        expandableListView.setAdapter(listAdapter);

        NestedScrollView2 nestedScrollView2 = (NestedScrollView2) findViewById(R.id.v_nested);
        StandaloneScrollBar scrollbar = (StandaloneScrollBar) findViewById(R.id.scrollbar);

        // Binds the standalone scrollbar to the nested scroll view so its thumb tracks that view's
        // scroll position.
        ViewExtensionsKt.attachTo(scrollbar, nestedScrollView2);


        // Event click
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();

            }
        });
        // The detector must exist before any touch arrives. onTouchEvent calls it without a null
        // check, and dispatchTouchEvent passes it every event first.
        gestureDetector2 = new GestureDetector(new SwipeDetector());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The Handler is created on the main thread in onCreate, so the Runnable also runs there
        // after the 300 ms delay and may touch views.
        new Handler().postDelayed(new Runnable() {
            private Spinner characterSpinner;
            private ArrayAdapter<String> characterAdapter;

            @Override
            public void run() {
                ctx = MainActivity_mdaya7.this;
                counterr = 0;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                new checksim();

                gcmMessageView = (TextView) findViewById(R.id.gcm_msg);

                // spinner10 lists letters, spinner11 lists names and spinner12 lists titles.
                characterSpinner = (Spinner) findViewById(R.id.spinner10);

                spinner = (Spinner) findViewById(R.id.spinner11);
                spinner2 = (Spinner) findViewById(R.id.spinner12);
                spinner2.setPrompt(getString(R.string.syar_aba));
                spinner.setPrompt(getString(R.string.app_name));

                // Twenty-two letter labels. A label's position here is the number both if-chains
                // branch on, so inserting or removing one shifts every set after it.
                final List<String> characterList = new ArrayList<>();
                characterList.add("أ");
                characterList.add("ب");
                characterList.add("ت");
                characterList.add("ث");
                characterList.add("ح");
                characterList.add("د");
                characterList.add("ر");
                characterList.add("ز");
                characterList.add("س");
                characterList.add("ش");
                characterList.add("ص");
                characterList.add("ع");
                characterList.add("غ");
                characterList.add("ف");
                characterList.add("ق");
                characterList.add("ك");
                characterList.add("ل");
                characterList.add("م");
                characterList.add("ن");
                characterList.add("ه");
                characterList.add("و");
                characterList.add("ى");


                characterAdapter = new ArrayAdapter<String>(MainActivity_mdaya7.this, R.layout.spinner_item_white, characterList);
                characterAdapter.setDropDownViewResource(R.layout.spinner_item_black);
                characterSpinner.setAdapter(characterAdapter);
                characterSpinner.setPrompt(getString(R.string.characters));
                // Opens the letter dropdown at once, before any listener below is attached.
                characterSpinner.performClick();
                characterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Choosing letter position p refills spinner with the names of set p. The
                        // fresh adapter starts spinner at its first name, which normally fires
                        // spinner's listener and in turn refreshes spinner2.
                        fillDataSpinner1(position);

                        // Copied into a plain array because the ArrayAdapter is built from
                        // agynames.
                        agynames = new String[listSpinner1.size()];
                        for (int i = 0; i < agynames.length; i++) {
                            agynames[i] = listSpinner1.get(i);
                        }
                        adapter = new ArrayAdapter<String>(MainActivity_mdaya7.this, R.layout.spinner_item_white, agynames);
                        adapter.setDropDownViewResource(R.layout.spinner_item_black);
                        spinner.setAdapter(adapter);
                        spinner.setPrompt(getString(R.string.shohada));

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                chaptersnumbers = 0;
                // Copies the chosen name's titles into childs and stores the matching key row in
                // selectedSubChild before handing the titles to spinner2. setspinn must stay last
                // so that spinner2's callback reads the new keys, not the previous name's.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                        // Read from characterSpinner at callback time, so it reflects the current
                        // letter even though this listener is created only once.
                        int position = characterSpinner.getSelectedItemPosition();
                        int spinnerPosition = spinner.getSelectedItemPosition();
                        String[] childs = null;
                        // Each branch pairs one childsN with its childsFilesN. For example,
                        // position 0 with name 0 gives the two titles of childs1[0] and the keys
                        // a1 and a2.
                        if (position == 0) {
                            childs = new String[childs1[spinnerPosition].length];
                            for (int i = 0; i < childs1[spinnerPosition].length; i++) {
                                childs[i] = childs1[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles1[spinnerPosition];
                        } else if (position == 1) {
                            childs = new String[childs2[spinnerPosition].length];
                            for (int i = 0; i < childs2[spinnerPosition].length; i++) {
                                childs[i] = childs2[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles2[spinnerPosition];
                        } else if (position == 2) {
                            childs = new String[childs3[spinnerPosition].length];
                            for (int i = 0; i < childs3[spinnerPosition].length; i++) {
                                childs[i] = childs3[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles3[spinnerPosition];
                        } else if (position == 3) {
                            childs = new String[childs4[spinnerPosition].length];
                            for (int i = 0; i < childs4[spinnerPosition].length; i++) {
                                childs[i] = childs4[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles4[spinnerPosition];
                        } else if (position == 4) {
                            childs = new String[childs6[spinnerPosition].length];
                            for (int i = 0; i < childs6[spinnerPosition].length; i++) {
                                childs[i] = childs6[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles6[spinnerPosition];
                        } else if (position == 5) {
                            childs = new String[childs8[spinnerPosition].length];
                            for (int i = 0; i < childs8[spinnerPosition].length; i++) {
                                childs[i] = childs8[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles8[spinnerPosition];
                        } else if (position == 6) {
                            childs = new String[childs10[spinnerPosition].length];
                            for (int i = 0; i < childs10[spinnerPosition].length; i++) {
                                childs[i] = childs10[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles10[spinnerPosition];
                        } else if (position == 7) {
                            childs = new String[childs11[spinnerPosition].length];
                            for (int i = 0; i < childs11[spinnerPosition].length; i++) {
                                childs[i] = childs11[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles11[spinnerPosition];
                        } else if (position == 8) {
                            childs = new String[childs12[spinnerPosition].length];
                            for (int i = 0; i < childs12[spinnerPosition].length; i++) {
                                childs[i] = childs12[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles12[spinnerPosition];
                        } else if (position == 9) {
                            childs = new String[childs13[spinnerPosition].length];
                            for (int i = 0; i < childs13[spinnerPosition].length; i++) {
                                childs[i] = childs13[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles13[spinnerPosition];
                        } else if (position == 10) {
                            childs = new String[childs14[spinnerPosition].length];
                            for (int i = 0; i < childs14[spinnerPosition].length; i++) {
                                childs[i] = childs14[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles14[spinnerPosition];
                        } else if (position == 11) {
                            childs = new String[childs18[spinnerPosition].length];
                            for (int i = 0; i < childs18[spinnerPosition].length; i++) {
                                childs[i] = childs18[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles18[spinnerPosition];
                        } else if (position == 12) {
                            childs = new String[childs19[spinnerPosition].length];
                            for (int i = 0; i < childs19[spinnerPosition].length; i++) {
                                childs[i] = childs19[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles19[spinnerPosition];
                        } else if (position == 13) {
                            childs = new String[childs20[spinnerPosition].length];
                            for (int i = 0; i < childs20[spinnerPosition].length; i++) {
                                childs[i] = childs20[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles20[spinnerPosition];
                        } else if (position == 14) {
                            childs = new String[childs21[spinnerPosition].length];
                            for (int i = 0; i < childs21[spinnerPosition].length; i++) {
                                childs[i] = childs21[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles21[spinnerPosition];
                        } else if (position == 15) {
                            childs = new String[childs22[spinnerPosition].length];
                            for (int i = 0; i < childs22[spinnerPosition].length; i++) {
                                childs[i] = childs22[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles22[spinnerPosition];
                        } else if (position == 16) {
                            childs = new String[childs23[spinnerPosition].length];
                            for (int i = 0; i < childs23[spinnerPosition].length; i++) {
                                childs[i] = childs23[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles23[spinnerPosition];
                        }
                        else if (position == 17) {
                            childs = new String[childs24[spinnerPosition].length];
                            for (int i = 0; i < childs24[spinnerPosition].length; i++) {
                                childs[i] = childs24[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles24[spinnerPosition];
                        }
                        else if (position == 18) {
                            childs = new String[childs25[spinnerPosition].length];
                            for (int i = 0; i < childs25[spinnerPosition].length; i++) {
                                childs[i] = childs25[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles25[spinnerPosition];
                        }
                        else if (position == 19) {
                            childs = new String[childs26[spinnerPosition].length];
                            for (int i = 0; i < childs26[spinnerPosition].length; i++) {
                                childs[i] = childs26[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles26[spinnerPosition];
                        }
                        else if (position == 20) {
                            childs = new String[childs27[spinnerPosition].length];
                            for (int i = 0; i < childs27[spinnerPosition].length; i++) {
                                childs[i] = childs27[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles27[spinnerPosition];
                        }
                        else if (position == 21) {
                            childs = new String[childs28[spinnerPosition].length];
                            for (int i = 0; i < childs28[spinnerPosition].length; i++) {
                                childs[i] = childs28[spinnerPosition][i];
                            }
                            selectedSubChild = childsFiles28[spinnerPosition];
                        }

                        // The 22 branches cover every position of the 22-entry letter list, so
                        // childs has been filled by the time this runs.
                        setspinn(childs);
                        chaptersnumbers = 0;

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                        int itemPosition = index;
                        fillData(selectedSubChild[itemPosition]);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }}, 300);


    }


    /**
     * Reads the asset mdaya7/<name>.html into memory, recolours it and shows it in webView1. An
     * IOException, such as for a key with no asset, only prints the stack trace and leaves the
     * previous page on screen.
     */
    private void fillData(String name) {
        try {
            InputStream is = getAssets().open("mdaya7/" + name + ".html");

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String string = new String(buffer);

            myWebView = (WebView) findViewById(R.id.webView1);
            // Zoom, JavaScript and the client are set again on every call; repeating them leaves
            // the same settings in place.
            myWebView.getSettings().setBuiltInZoomControls(true);
            myWebView.setWebViewClient(new myWebClient());

            WebSettings webSettings = myWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            webSettings.setSupportZoom(true);

            // Passes the page as text with an empty base URL and UTF-8 encoding. Each #000000 in
            // the markup becomes #FFFFFF first, so black colour values in the pages turn white.
            myWebView.loadDataWithBaseURL("",
                    string.replaceAll("#000000", "#FFFFFF").replaceAll("#F00", "FFFFFFF")
                    , "text/html", "UTF-8", "");


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces spinner2's adapter with the given titles. The new adapter starts at the first
     * title, so setting it normally fires spinner2's listener and loads that title's page.
     */
    public void setspinn(String[] list) {
        adapterglav = new ArrayAdapter<String>(MainActivity_mdaya7.this,
                R.layout.spinner_item_white, list);
        adapterglav.setDropDownViewResource(R.layout.spinner_item_black);
        spinner2.setAdapter(adapterglav);
        spinner2.setPrompt(getString(R.string.hello_world));
    }


    /**
     * Keeps link navigation inside the WebView; the page start and finish hooks only defer to the
     * base class.
     */
    public class myWebClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps clicked links in this view instead of
            // handing them to another app.
            view.loadUrl(url);
            return true;

        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

    @Override
    protected void onResume() {
        // Registers this activity with AppLeftSlider before the base onResume runs.
        AppLeftSlider.setCurrentActivity(this);
        super.onResume();
    }

    private GestureDetector gestureDetector2;

    /**
     * Gives the swipe detector the first look at every touch, ahead of child views such as the
     * WebView and the scroll view. When it reports a handled fling, the event is consumed and the
     * children never see it; other events pass on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector2 != null) {
            if (gestureDetector2.onTouchEvent(ev))
                return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        // Reached only for touches that no child view consumed.
        return gestureDetector2.onTouchEvent(evt);
    }

    /**
     * Limits for a swipe, in pixels and pixels per second. Vertical drift over 250 rejects it, and
     * horizontal travel must exceed 120 at a speed above 200.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;


    /**
     * Turns horizontal flings into steps through spinner2's titles; vertical or slow movements are
     * left to normal scrolling.
     */
    private class SwipeDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // A fling from y=100 to y=400 drifts 300, which is over 250, so it is ignored and
            // returns false.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                return false;
            }

            // Finger moving leftwards. For example, x going from 500 to 300 travels 200, which is
            // above 120; with enough speed this steps to the previous title.
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                Log.d("log", "left");
                // On the first title nothing changes, but the fling is still reported as handled
                // and consumed.
                if (spinner2.getSelectedItemPosition() > 0 && spinner2.getCount() >= 1) {
                    int pos = spinner.getSelectedItemPosition();
                    int pos2 = spinner2.getSelectedItemPosition();
                    // Changing the selection fires spinner2's listener, which loads the page for
                    // the new title through fillData.
                    spinner2.setSelection(pos2 - 1);

                }
                return true;
            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                Log.d("log", "right");
                if (spinner2.getSelectedItemPosition() < spinner2.getCount() - 1 && spinner2.getCount() > 1) {
                    int pos = spinner.getSelectedItemPosition();
                    int pos2 = spinner2.getSelectedItemPosition();
                    spinner2.setSelection(pos2 + 1);
                }

                return true;
            }
            // Short or slow horizontal movement falls through, so the event reaches the views
            // underneath.
            return false;
        }
    }

    /**
     * Replaces listSpinner1 with a fresh list of names for the chosen letter set, using the same
     * position-to-suffix mapping as the title listener. A position outside 0 to 21 leaves the list
     * empty.
     */
    private void fillDataSpinner1(int spinnerPos2) {
        listSpinner1 = new ArrayList<>();

        if (spinnerPos2 == 0) {
            for (int i = 0; i < groups1.length; i++) {
                listSpinner1.add(groups1[i]);
            }
        } else if (spinnerPos2 == 1) {
            for (int i = 0; i < groups2.length; i++) {
                listSpinner1.add(groups2[i]);
            }
        } else if (spinnerPos2 == 2) {
            for (int i = 0; i < groups3.length; i++) {
                listSpinner1.add(groups3[i]);
            }
        } else if (spinnerPos2 == 3) {
            for (int i = 0; i < groups4.length; i++) {
                listSpinner1.add(groups4[i]);
            }
        } else if (spinnerPos2 == 4) {
            for (int i = 0; i < groups6.length; i++) {
                listSpinner1.add(groups6[i]);
            }
        } else if (spinnerPos2 == 5) {
            for (int i = 0; i < groups8.length; i++) {
                listSpinner1.add(groups8[i]);
            }
        } else if (spinnerPos2 == 6) {
            for (int i = 0; i < groups10.length; i++) {
                listSpinner1.add(groups10[i]);
            }
        } else if (spinnerPos2 == 7) {
            for (int i = 0; i < groups11.length; i++) {
                listSpinner1.add(groups11[i]);
            }
        } else if (spinnerPos2 == 8) {
            for (int i = 0; i < groups12.length; i++) {
                listSpinner1.add(groups12[i]);
            }
        } else if (spinnerPos2 == 9) {
            for (int i = 0; i < groups13.length; i++) {
                listSpinner1.add(groups13[i]);
            }
        } else if (spinnerPos2 == 10) {
            for (int i = 0; i < groups14.length; i++) {
                listSpinner1.add(groups14[i]);
            }
        } else if (spinnerPos2 == 11) {
            for (int i = 0; i < groups18.length; i++) {
                listSpinner1.add(groups18[i]);
            }
        } else if (spinnerPos2 == 12) {
            for (int i = 0; i < groups19.length; i++) {
                listSpinner1.add(groups19[i]);
            }
        } else if (spinnerPos2 == 13) {
            for (int i = 0; i < groups20.length; i++) {
                listSpinner1.add(groups20[i]);
            }
        } else if (spinnerPos2 == 14) {
            for (int i = 0; i < groups21.length; i++) {
                listSpinner1.add(groups21[i]);
            }
        } else if (spinnerPos2 == 15) {
            for (int i = 0; i < groups22.length; i++) {
                listSpinner1.add(groups22[i]);
            }
        } else if (spinnerPos2 == 16) {
            for (int i = 0; i < groups23.length; i++) {
                listSpinner1.add(groups23[i]);
            }
        } else if (spinnerPos2 == 17) {
            for (int i = 0; i < groups24.length; i++) {
                listSpinner1.add(groups24[i]);
            }
        }else if (spinnerPos2 == 18) {
            for (int i = 0; i < groups25.length; i++) {
                listSpinner1.add(groups25[i]);
            }
        }else if (spinnerPos2 == 19) {
            for (int i = 0; i < groups26.length; i++) {
                listSpinner1.add(groups26[i]);
            }
        }else if (spinnerPos2 == 20) {
            for (int i = 0; i < groups27.length; i++) {
                listSpinner1.add(groups27[i]);
            }
        }else if (spinnerPos2 == 21) {
            for (int i = 0; i < groups28.length; i++) {
                listSpinner1.add(groups28[i]);
            }
        }

    }
}
