package com.ixveza.theme.widget;


/**
 * RTextView and REditText are themed like text views.
 */
public class RTextViewWidget extends TextViewWidget {

}
