// Stand-in for FolioReader's com.folioreader.model.HighLight (the app's modified FolioReader is not
// served): a highlight in a book.
package com.folioreader.model;

public interface HighLight {

    enum HighLightAction {NEW, DELETE, MODIFY}
}
