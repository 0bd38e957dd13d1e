/*
 * Second concrete DelimiterProcessor, with the same behaviour, taking its delimiter character from
 * the caller.
 */
package markdown.delimiter;

public final class CharDelimiterProcessorB extends DelimiterProcessor {

    public CharDelimiterProcessorB(char delimiterChar) {
        super(delimiterChar);
    }
}
