/*
 * Concrete DelimiterProcessor that uses whichever delimiter character the caller passes.
 */
package markdown.delimiter;

public final class CharDelimiterProcessorA extends DelimiterProcessor {

    public CharDelimiterProcessorA(char delimiterChar) {
        super(delimiterChar);
    }
}
