/*
 * Declares an empty class NewShareDialogKt in this package, with no members or behavior.
 */
package com.prirofen.akapp.widget

class NewShareDialogKt {
}
