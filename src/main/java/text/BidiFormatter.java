/*
 * Wraps text in Unicode bidirectional marks so it displays correctly inside a left-to-right or
 * right-to-left context. unicodeWrap estimates the text's overall direction with
 * TextDirectionHeuristicsCompat. It then calls getEntryDirection and getExitDirection, which walk
 * the characters forwards and backwards through DirectionalityScanner, to decide whether a mark
 * goes before and after the text. Text whose direction differs from the context is also enclosed
 * in an embedding character and a closing pop character. The scanner's table caches
 * Character.getDirectionality for code units below 0x700, so scans of those characters skip the
 * per-character lookup.
 */
package text;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {

	/**
	 * Direction of the surrounding context; it decides which mark, LRM or RLM, unicodeWrap may
	 * add.
	 */
	public final boolean isRtl;

	public static final String LRM_MARK =
			Character.toString((char) 0x200E);
	public static final String RLM_MARK =
			Character.toString((char) 0x200F);

	static final int DIR_UNKNOWN = 0;
	/**
	 * The two known directions are -1 and +1, so 0 can mean "no strong character found".
	 */
	static final int DIR_LTR = -1;
	static final int DIR_RTL = +1;

	/**
	 * Shared formatters for the two contexts; they hold only the final isRtl flag, so one instance
	 * can be reused.
	 */
	public static final BidiFormatter LTR_INSTANCE =
			new BidiFormatter(false /* isRtlContext */);

	public static final BidiFormatter RTL_INSTANCE =
			new BidiFormatter(true /* isRtlContext */);

	public BidiFormatter(final boolean isRtlContext) {
		this.isRtl = isRtlContext;
	}

	public static int getEntryDirection(final CharSequence str) {
		final DirectionalityScanner scanner = new DirectionalityScanner(str);
		scanner.index = 0;
		int firstNonEmptyLevel = 0;
		int levelDirection = DIR_UNKNOWN;
		int level = 0;
		while (scanner.index < scanner.length && firstNonEmptyLevel == 0) {
			final CharSequence text = scanner.text;
			final byte dir;
			scanner.lastChar = text.charAt(scanner.index);
			if (Character.isHighSurrogate(scanner.lastChar)) {
				final int codePoint = Character.codePointAt(text, scanner.index);
				scanner.index += Character.charCount(codePoint);
				dir = Character.getDirectionality(codePoint);
			} else {
				scanner.index++;
				dir = scanner.lastChar < 0x0700
						? DirectionalityScanner.DIRECTIONALITY_TABLE[scanner.lastChar]
						: Character.getDirectionality(scanner.lastChar);
			}
			switch (dir) {
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
					if (level == 0) {
						return DIR_LTR;
					}
					break;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
					if (level == 0) {
						return DIR_RTL;
					}
					break;
				case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
					// Inside the switch, continue restarts the while loop, so boundary-neutral and
					// embedding characters never set firstNonEmptyLevel.
					continue;
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
				case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
					level++;
					levelDirection = DIR_LTR;
					continue;
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
				case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
					level++;
					levelDirection = DIR_RTL;
					continue;
				case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
					level--;
					levelDirection = DIR_UNKNOWN;
					continue;
				default:
					break;
			}
			// A weak or neutral character at level 0 leaves this at 0 and the scan goes on; at a
			// deeper level it ends the scan.
			firstNonEmptyLevel = level;
		}
		if (firstNonEmptyLevel != 0) {
			if (levelDirection != DIR_UNKNOWN) {
				return levelDirection;
			}
			// Walk back to the embedding that holds the first strong character.
			while (scanner.index > 0) {
				switch (scanner.previousDirectionality()) {
					case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
					case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
						if (firstNonEmptyLevel == level) {
							return DIR_LTR;
						}
						break;
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
						if (firstNonEmptyLevel == level) {
							return DIR_RTL;
						}
						break;
					case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
						level++;
						continue;
					default:
						continue;
				}
				level--;
			}
		}
		return DIR_UNKNOWN;
	}

	public static int getExitDirection(final CharSequence str) {
		final DirectionalityScanner scanner = new DirectionalityScanner(str);
		scanner.index = scanner.length;
		int level = 0;
		restart:
		while (true) {
			final int lastNonEmptyLevel = level;
			while (scanner.index > 0) {
				switch (scanner.previousDirectionality()) {
					case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
						if (level == 0) {
							return DIR_LTR;
						}
						if (lastNonEmptyLevel == 0) {
							// Jumping to restart records the current level as the level of the
							// last non-neutral character, then scanning resumes at the same index.
							continue restart;
						}
						break;
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
						if (level == 0) {
							return DIR_RTL;
						}
						if (lastNonEmptyLevel == 0) {
							continue restart;
						}
						break;
					case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
						break;
					case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
					case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
						if (lastNonEmptyLevel == level) {
							return DIR_LTR;
						}
						level--;
						break;
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
					case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
						if (lastNonEmptyLevel == level) {
							return DIR_RTL;
						}
						level--;
						break;
					case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
						level++;
						break;
					default:
						if (lastNonEmptyLevel == 0) {
							continue restart;
						}
						break;
				}
			}
			return DIR_UNKNOWN;
		}
	}

	public final SpannableStringBuilder unicodeWrap(final CharSequence str) {

		final TextDirectionHeuristicsCompat.TextDirectionHeuristicCompat defaultDir =
				TextDirectionHeuristicsCompat.DEFAULT;

		if (str == null) {
			return null;
		}

		// Overall direction of the text by the default heuristic; it chooses both the heuristic
		// used for the marks and whether to embed.
		final boolean isRtl = defaultDir.isRtl(str.length(), str);
		final SpannableStringBuilder result = new SpannableStringBuilder();

		final TextDirectionHeuristicsCompat.TextDirectionHeuristicCompat dir = isRtl
				? TextDirectionHeuristicsCompat.RTL
				: TextDirectionHeuristicsCompat.LTR;
		final boolean isRtlExit = dir.isRtl(str.length(), str);
		String isExit = "";

		// In an LTR context, an LRM is placed before the text when it reads as RTL or starts with
		// an RTL character; in an RTL context, an RLM is placed under the mirrored conditions.
		if (!this.isRtl && (isRtlExit || getEntryDirection(str) == DIR_RTL)) {
			isExit = LRM_MARK;
		} else if (this.isRtl && (!isRtlExit || getEntryDirection(str) == DIR_LTR)) {
			isExit = RLM_MARK;
		} else {
			isExit = "";
		}

		result.append(isExit);

		if (isRtl != this.isRtl) {
			// Enter the str according to its own embedding direction.
			final char y = isRtl ? '\u202B' : '\u202A';
			result.append(y)
					.append(str)
					.append('\u202C');
		} else {
			result.append(str);
		}

		final boolean isRtlExit2 = dir.isRtl(str.length(), str);

		// The trailing mark follows the same rule, but uses the exit direction so following text
		// is not pulled into the text's direction.
		if (!this.isRtl && (isRtlExit2 || getExitDirection(str) == DIR_RTL)) {
			isExit = LRM_MARK;
		} else if (this.isRtl && (!isRtlExit2 || getExitDirection(str) == DIR_LTR)) {
			isExit = RLM_MARK;
		} else {
			isExit = "";
		}
		result.append(isExit);
		return result;
	}

	public static final class DirectionalityScanner {

		public final CharSequence text;
		public final int length;
		public int index;
		public char lastChar;

		public DirectionalityScanner(final CharSequence text) {
			this.text = text;
			length = text.length();
		}

		/**
		 * Precondition: index > 0. Moves index back by one code point, which is two chars for a
		 * surrogate pair, and returns that code point's directionality.
		 */
		public final byte previousDirectionality() {
			lastChar = text.charAt(index - 1);
			if (Character.isLowSurrogate(lastChar)) {
				final int codePoint = Character.codePointBefore(text, index);
				index -= Character.charCount(codePoint);
				return Character.getDirectionality(codePoint);
			}
			index--;
			return lastChar < 0x0700
					? DIRECTIONALITY_TABLE[lastChar]
					: Character.getDirectionality(lastChar);
		}

		// Pre-fetched directionality of characters below U+0700.
		public static final byte[] DIRECTIONALITY_TABLE = new byte[0x700];

		static {
			// Filled once at class load, so every lookup below 0x700 reads a precomputed value.
			for (int i = 0; i < DIRECTIONALITY_TABLE.length; i++) {
				DIRECTIONALITY_TABLE[i] = Character.getDirectionality(i);
			}
		}
	}
}
