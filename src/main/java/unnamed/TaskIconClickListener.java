package unnamed;

/**
 * Takes the taps on a task icon (TaskIcon.clickListener); TouchHandler hands them to the task
 * view of the TaskViewMenuListener behind it.
 */
public interface TaskIconClickListener {
}
