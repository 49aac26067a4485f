/*
 * Stand-in for com.johnwa.spannabletext's ITextListener, which no registry serves: told the link
 * of a tapped title.
 */
package com.johnwa.spannabletext;

public interface ITextListener {
    void onClickText(String text);
}
