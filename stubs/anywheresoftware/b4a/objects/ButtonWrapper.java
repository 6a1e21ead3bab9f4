// Replaces the B4A runtime for this project: a button, which is a text view.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends LabelWrapper {
}
