/*
 * Keeps one single-choice question's list view, adapter, saved flag, answer colour and position
 * together, so the form can reach and update that question through one object.
 */
package com.belvivia.bba.bean.alone;

import android.widget.ListView;

import com.belvivia.bba.mvp.view.alone.adapter.AloneChoiceAdapter;

/**
 * A single-choice question of the inspection form and its option list.
 */
public class AloneChoiceBean {
    private ListView listView;
    private AloneChoiceAdapter aloneChoiceAdapter;
    /** true once an option has been picked and saved */
    private boolean submit;
    /** colour of the answer: 0 out of range, 1 normal, 2 warning, 3 nothing chosen yet */
    private int isBlue;
    /** position of the question inside its item */
    private int index;

    /**
     * Every value is stored exactly as given; nothing is checked or derived here.
     */
    public AloneChoiceBean(ListView listView, AloneChoiceAdapter aloneChoiceAdapter, boolean submit, int isBlue, int index) {
        this.listView = listView;
        this.aloneChoiceAdapter = aloneChoiceAdapter;
        this.submit = submit;
        this.isBlue = isBlue;
        this.index = index;
    }

    public ListView getListView() {
        return listView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public AloneChoiceAdapter getAloneChoiceAdapter() {
        return aloneChoiceAdapter;
    }

    public void setAloneChoiceAdapter(AloneChoiceAdapter aloneChoiceAdapter) {
        this.aloneChoiceAdapter = aloneChoiceAdapter;
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }

    public int getIsBlue() {
        return isBlue;
    }

    /**
     * Only 0, 1, 2 and 3 have a meaning, per the field's comment; the setter stores any int it is
     * given.
     */
    public void setIsBlue(int isBlue) {
        this.isBlue = isBlue;
    }

    public int getIndex() {
        return index;
    }

    /**
     * index is a position inside the item, not inside the whole form, so two questions of
     * different items can share the same index.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
