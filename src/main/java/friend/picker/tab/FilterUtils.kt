/*
 * Holds the conversion that turns chat filters into request form.
 */
package friend.picker.tab

internal object FilterUtils {
    val chatFilterConverter = ChatFilterConverter

    /** Joins the chat filters into the comma-separated form the server takes; null asks for all chats. */
    object ChatFilterConverter {
        /**
         * Example: ["group", "open"] becomes "group,open".
         */
        fun convert(chatFilters: List<String>?): String? = chatFilters?.joinToString(",")
    }
}
