package com.app.orsozoxi.Others;

import java.util.ArrayList;

/**
 * One row read from an Excel sheet: its index, the column of each cell and the cell texts.
 */
public class FileExcel {
    private int row;
    private ArrayList<Integer> cellPos;
    private ArrayList<String> cell;

    public void setRow(int row) {
        this.row = row;
    }

    public void setCellPos(ArrayList<Integer> cellPos) {
        this.cellPos = cellPos;
    }

    public void setCell(ArrayList<String> cell) {
        this.cell = cell;
    }
}
