// Replaces the B4A runtime for this project: marks an activity that the runtime drives.
package anywheresoftware.b4a;

public interface B4AActivity {
}
