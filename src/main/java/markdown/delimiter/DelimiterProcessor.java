package markdown.delimiter;

import markdown.node.Emphasis;
import markdown.node.Node;
import markdown.node.StrongEmphasis;
import markdown.node.Text;
import markdown.parser.DelimiterHandler;

import org.commonmark.internal.f_2;

/**
 * Turns a matched run of one character into Emphasis (one delimiter used) or StrongEmphasis (two).
 * The same character both opens and closes.
 */
public abstract class DelimiterProcessor implements DelimiterHandler {

    public final char delimiterChar;

    public DelimiterProcessor(char delimiterChar) {
        this.delimiterChar = delimiterChar;
    }

    @Override
    public final int getMinDelimiterLength() {
        return 1;
    }

    /**
     * Returns 0, meaning no match, under the multiple-of-3 rule. With opener.h 1 and closer.h 2
     * the sum is 3, so the pair is refused when the flag test holds. With closer.h 3 the rule
     * never refuses.
     */
    @Override
    public final int getDelimiterUse(f_2 opener, f_2 closer) {
        // "multiple of 3" rule for internal delimiter runs
        if ((opener.d || closer.c)
            && closer.h % 3 != 0 && (opener.h + closer.h) % 3 == 0) {
            return 0;
        }

        // calculate actual number of delimiters used from this closer
        if (opener.g >= 2 && closer.g >= 2) {
            // both opener and closer can be used
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public final char getOpeningCharacter() {
        return this.delimiterChar;
    }

    @Override
    public final char getClosingCharacter() {
        return this.delimiterChar;
    }

    @Override
    public final void process(Text opener, Text closer, int delimiterUse) {
        String.valueOf(this.delimiterChar);

        Node emphasis;
        if (delimiterUse == 1) {
            emphasis = new Emphasis(0);
        } else {
            emphasis = new StrongEmphasis(0);
        }

        // move every node between opener and closer into the emphasis node
        Node next;
        // `next` is read before appendChild, so the walk does not depend on tmp's links after it
        // is moved. It stops at closer, or at the end of the chain.
        for (Node tmp = opener.next; tmp != null && tmp != closer; tmp = next) {
            next = tmp.next;
            emphasis.appendChild(tmp);
        }
        emphasis.complete();

        // insert the emphasis node right after the opener
        Node after = opener.next;
        // Splices the emphasis node between opener and whatever follows it now.
        emphasis.next = after;
        if (after != null) {
            after.prev = emphasis;
        }
        emphasis.prev = opener;
        opener.next = emphasis;
        Node parent = emphasis.parent = opener.parent;
        // If emphasis ends up last, it becomes the parent's last child. That step fails if opener
        // has no parent.
        if (emphasis.next == null) {
            parent.lastChild = emphasis;
        }
    }
}
