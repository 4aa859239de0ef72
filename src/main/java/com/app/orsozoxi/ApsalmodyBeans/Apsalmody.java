package com.app.orsozoxi.ApsalmodyBeans;

import android.content.Context;

import com.app.orsozoxi.app;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The Kiahk psalmody index, read from the first sheet of assets "absalmody/index.xls". Row r
 * (from 0) is hymn number r + 1, read from "absalmody/<number>.xls": column 0 holds its name,
 * columns 1 to 7 mark it for the Sunday to Saturday psalmodies and column 8 for the full Kiahk
 * psalmody (a cell holding "1" includes it). Every cell goes through app.decodeText. Numbers
 * follow the rows, so allNumbers[j] == j + 1 and a hymn number is also its 1-based index in
 * allNames, as the favourite lists use it.
 */
public class Apsalmody {
    private static final String INDEX = "absalmody/index.xls";
    private static final int ALL_COLUMN = 8;

    public static int[] allNumbers, sunday, monday, tuesday, wednesday, thursday, friday, saturday;
    public static String[] allNames;
    public static int[] allNumbersAll;
    public static String[] allNamesAll;

    /** Fills allNumbers, allNames and the seven weekday lists; the sheet is read only once. */
    public static void readsheetAll(Context context) {
        if (allNames != null) return;
        String[][] rows = readIndex(context);
        int[][] days = new int[7][];
        for (int d = 0; d < 7; d++) days[d] = numbersIn(rows, d + 1);
        sunday = days[0];
        monday = days[1];
        tuesday = days[2];
        wednesday = days[3];
        thursday = days[4];
        friday = days[5];
        saturday = days[6];
        allNumbers = new int[rows.length];
        allNames = new String[rows.length];
        for (int j = 0; j < rows.length; j++) {
            allNumbers[j] = j + 1;
            allNames[j] = rows[j][0];
        }
    }

    /** Fills allNumbersAll and allNamesAll with the hymns of the full Kiahk psalmody. */
    public static void readsheetAllForAllpsalmody(Context context) {
        if (allNamesAll != null) return;
        String[][] rows = readIndex(context);
        allNumbersAll = numbersIn(rows, ALL_COLUMN);
        allNamesAll = new String[allNumbersAll.length];
        for (int j = 0; j < allNumbersAll.length; j++) allNamesAll[j] = rows[allNumbersAll[j] - 1][0];
    }

    private static int[] numbersIn(String[][] rows, int column) {
        ArrayList<Integer> numbers = new ArrayList<>();
        for (int r = 0; r < rows.length; r++) {
            if (rows[r][column] != null && rows[r][column].contains("1")) numbers.add(r + 1);
        }
        int[] result = new int[numbers.size()];
        for (int i = 0; i < result.length; i++) result[i] = numbers.get(i);
        return result;
    }

    /** Decoded cells of columns 0 to 8 for each row; a missing cell is null, a missing name "". */
    private static String[][] readIndex(Context context) {
        ArrayList<String[]> rows = new ArrayList<>();
        try (InputStream input = context.getAssets().open(INDEX)) {
            HSSFSheet sheet = new HSSFWorkbook(new POIFSFileSystem(input)).getSheetAt(0);
            for (int r = 0; r <= sheet.getLastRowNum(); r++) {
                HSSFRow row = sheet.getRow(r);
                String[] cells = new String[ALL_COLUMN + 1];
                for (int c = 0; c <= ALL_COLUMN; c++) {
                    Cell cell = row == null ? null : row.getCell(c);
                    if (cell != null && cell.toString().length() > 0) {
                        cells[c] = app.decodeText(context, "orsozoxi".getBytes(), cell.toString());
                    }
                }
                if (cells[0] == null) cells[0] = "";
                rows.add(cells);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows.toArray(new String[0][]);
    }
}
