/*
 * Splits a text range into token types for an IntelliJ lexer by walking a table-driven state
 * machine whose transition, action, attribute and character-class tables are rebuilt from packed
 * run-length strings in the static initializer. reset supplies the buffer, the bounds and the
 * starting lexical state. Each advance call then starts at the previous match end, follows the
 * tables to the longest accepting match, and maps that match's action to a token type, switching
 * lexical state with yybegin where a rule does so. getTokenStart and getTokenEnd report the bounds
 * of the match that advance just returned. The constructor's mode and the LexerFlags switches
 * decide which branch several rules take, so the same text can give different tokens.
 */
package lexer;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.tree.IElementType;

import java.io.IOException;
import java.io.Reader;

import config.ConfigHolder;
import psi.TokenTypes;

/**
 * Scan positions belong to each instance, while every table is static, built once when the class
 * initializes and shared by all instances.
 */
public class TokenLexer implements FlexLexer {
    /**
     * This character denotes the end of file
     */
    public static final int YYEOF = -1;

    // error codes
    private static final int ZZ_UNKNOWN_ERROR = 0;
    /**
     * Index into ZZ_ERROR_MSG for a failed match; zzScanError falls back to ZZ_UNKNOWN_ERROR for
     * any index outside that array.
     */
    private static final int ZZ_NO_MATCH = 1;

    /**
     * Scanning reads only the buffer passed to reset, so reset must run before advance. Once the
     * flags are enabled, a mode of 0 makes enterStateAndReturn throw, and modes 1 and 2 select
     * which rule group reports EOF_TYPE.
     */
    public TokenLexer(final Reader in, final int mode) {
        this.input = in;
        this.mode = mode;
    }

    /* ----------------- private static methods and fields ----------------- */

    /** lexical states to DFA start states */
    private static final int[] ZZ_LEXSTATE;

    /** first, second and last level of the character class map */
    static final char[] ZZ_CMAP_TOP;
    /**
     * Second level: a block offset from ZZ_CMAP_TOP, combined with bits 7 to 12 of the code point,
     * indexes here to give an offset into ZZ_CMAP_CLASS.
     */
    static final char[] ZZ_CMAP_BLOCK;
    /**
     * Last level: indexed by that offset combined with the low seven bits, it yields the character
     * class used as the column in ZZ_TRANS.
     */
    static final char[] ZZ_CMAP_CLASS;

    /**
     * One entry per DFA state (48), giving the action number that the switch in advance handles
     * when that state was the last accepting one.
     */
    private static final int[] ZZ_ACTION;
    /**
     * One entry per DFA state giving the base offset of its row in ZZ_TRANS; adding a character
     * class to it selects the cell.
     */
    private static final int[] ZZ_ROWMAP;
    /**
     * Flat transition table of 416 cells; a cell holding -1 means no transition, which ends the
     * current match.
     */
    private static final int[] ZZ_TRANS;
    private static final String[] ZZ_ERROR_MSG;
    /**
     * Bit flags per DFA state: value 1 marks an accepting state, and value 8 makes advance stop
     * right after accepting instead of reading further.
     */
    private static final int[] ZZ_ATTRIBUTE;

    /** packed strings and their decoded forms */
    private static final String[] ENCRYPTED_STRINGS;
    /**
     * Cache with one entry per packed slot; a null entry means decryptString has not yet produced
     * that slot.
     */
    private static final String[] DECRYPTED_STRINGS;

    // Splits the packed string data into chunks, then builds the scanner tables from it.
    static {
        // Eleven slots, one for each distinct id that decryptString receives in this initializer.
        final String[] strings = new String[11];
        int stored = 0;
        String packed = "";
        int packedLength = packed.length();
        // Length of the first chunk, taken as a char code (48); each later length is read from the
        // char just before its chunk.
        char chunkLength = '0';
        // Per-part key combined with the seven-step mask below; the second part switches it to 27.
        int key = 66;
        boolean lastPart = false;
        // Starts at -1 so that the pos++ at the loop top puts the first chunk at index 0; on later
        // passes the same increment skips the length char.
        int pos = -1;
        while (packedLength > 0) {
            pos++;
            // Takes exactly chunkLength chars; a length that runs past the end throws
            // StringIndexOutOfBoundsException during class initialization.
            final char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int n = 0;
            // The do-while runs at least once, so an empty chunk would index chars[0] and fail;
            // every chunk must have at least one char.
            do {
                final int mask;
                // The mask repeats with period 7, so char n is XORed with key ^ mask(n % 7); with
                // key 66, char 0 uses 66 ^ 23 = 85.
                switch (n % 7) {
                    case 0: mask = 23; break;
                    case 1: mask = 38; break;
                    case 2: mask = 89; break;
                    case 3: mask = 84; break;
                    case 4: mask = 114; break;
                    case 5: mask = 7; break;
                    default: mask = 59; break;
                }
                chars[n] = (char) (chars[n] ^ (key ^ mask));
                n++;
            } while (n < chars.length);
            // Interned so that equal results share one instance; stored also counts how many slots
            // have been filled.
            strings[stored++] = new String(chars).intern();
            pos += chunkLength;
            // More data remains in this part, so the next chunk length is read and the loop
            // continues; the pos++ at the top then steps past that length char.
            if (pos < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            // Both parts are consumed, so the loop stops; otherwise control moves on to the second
            // part below.
            if (lastPart) {
                break;
            }
            // Second part: a new string, first chunk length '2' (50) and key 27, with lastPart set
            // so that the next time data runs out the loop ends.
            packed = "";
            packedLength = packed.length();
            chunkLength = '2';
            pos = -1;
            key = 27;
            lastPart = true;
        }
        // Slots that no chunk filled become empty strings, so later lookups never see null.
        java.util.Arrays.fill(strings, stored, strings.length, "");
        // Both arrays must be assigned before the first decryptString call below, which reads
        // them.
        ENCRYPTED_STRINGS = strings;
        DECRYPTED_STRINGS = new String[11];
        // Lexical states map in pairs to the same start state, so yybegin(6) makes advance start
        // from DFA state ZZ_LEXSTATE[6] = 3. The rules in advance enter only even states.
        ZZ_LEXSTATE = new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
        // All three map levels must be unpacked before ZZ_CMAP can be used, and advance depends on
        // that.
        ZZ_CMAP_TOP = zzUnpackCMap(decryptString(-20310, 3910));
        ZZ_CMAP_BLOCK = zzUnpackCMap(decryptString(-20306, 9486));
        ZZ_CMAP_CLASS = zzUnpackCMap(decryptString(-20316, -13160));
        ZZ_ACTION = zzUnpackAction();
        ZZ_ROWMAP = zzUnpackRowMap();
        ZZ_TRANS = zzUnpackTrans();
        // Messages are ordered by error code: index 0 for ZZ_UNKNOWN_ERROR, 1 for ZZ_NO_MATCH, and
        // 2 for a third code.
        ZZ_ERROR_MSG = new String[]{decryptString(-20312, 24649), decryptString(-20313, -19626), decryptString(-20311, 22418)};
        ZZ_ATTRIBUTE = zzUnpackAttribute();
    }

    /**
     * Translates a code point to its character class.
     */
    public static int ZZ_CMAP(final int ch) {
        // Bits 13 and up select a ZZ_CMAP_TOP entry, bits 7 to 12 are ORed into it to select a
        // ZZ_CMAP_BLOCK entry, and bits 0 to 6 are ORed into that to index ZZ_CMAP_CLASS. For
        // U+1F600 (128512) this gives TOP[15] | 44, then | 0. OR works as addition only while the
        // stored entries have those low bits clear. A negative argument such as YYEOF would index
        // out of bounds, so advance stops before passing it here.
        return ZZ_CMAP_CLASS[ZZ_CMAP_BLOCK[ZZ_CMAP_TOP[ch >> 13] | ((ch >> 7) & 0x3f)] | (ch & 0x7f)];
    }

    private static int[] zzUnpackAction() {
        // 48 entries, one per DFA state; the packed data must expand to exactly this many, or the
        // unpacker writes past the end.
        final int[] result = new int[48];
        zzUnpackAction(decryptString(-20307, 3028), 0, result);
        return result;
    }

    private static int zzUnpackAction(final String packed, final int offset, final int[] result) {
        int i = 0;       /* index in packed string  */
        int j = offset;  /* index in unpacked array */
        final int l = packed.length();
        while (i < l) {
            int count = packed.charAt(i++);
            final char value = packed.charAt(i++);
            do result[j++] = value; while (--count > 0);
        }
        return j;
    }

    private static int[] zzUnpackRowMap() {
        final int[] result = new int[48];
        zzUnpackRowMap(decryptString(-20308, -17687), 0, result);
        return result;
    }

    private static int zzUnpackRowMap(final String packed, final int offset, final int[] result) {
        int i = 0;       /* index in packed string  */
        int j = offset;  /* index in unpacked array */
        final int l = packed.length();
        while (i < l) {
            final int high = packed.charAt(i++) << 16;
            result[j++] = high | packed.charAt(i++);
        }
        return j;
    }

    private static int[] zzUnpackTrans() {
        final int[] result = new int[416];
        zzUnpackTrans(decryptString(-20315, -23443), 0, result);
        return result;
    }

    private static int zzUnpackTrans(final String packed, final int offset, final int[] result) {
        int i = 0;       /* index in packed string  */
        int j = offset;  /* index in unpacked array */
        final int l = packed.length();
        while (i < l) {
            int count = packed.charAt(i++);
            int value = packed.charAt(i++);
            // Values are stored plus one, so a stored 0 comes out as -1, the no-transition marker
            // that advance tests.
            value--;
            do result[j++] = value; while (--count > 0);
        }
        return j;
    }

    private static int[] zzUnpackAttribute() {
        final int[] result = new int[48];
        zzUnpackAttribute(decryptString(-20305, -30285), 0, result);
        return result;
    }

    /**
     * Uses the same (count, value) layout as the action table; the values are the bit flags that
     * advance reads.
     */
    private static int zzUnpackAttribute(final String packed, final int offset, final int[] result) {
        int i = 0;       /* index in packed string  */
        int j = offset;  /* index in unpacked array */
        final int l = packed.length();
        while (i < l) {
            int count = packed.charAt(i++);
            final char value = packed.charAt(i++);
            do result[j++] = value; while (--count > 0);
        }
        return j;
    }

    /**
     * Works in two passes: the first sums the counts at even positions to size the map exactly,
     * and the second expands the runs.
     */
    private static char [] zzUnpackCMap(final String packed) {
        int size = 0;
        final int length = packed.length();
        for (int i = 0; i < length; i += 2) {
            // The size assumes every count is at least 1; the do-while below writes a count of 0
            // once but adds nothing here, which would overrun the array.
            size += packed.charAt(i);
        }
        final char[] map = new char[size];
        int i = 0;  /* index in packed string  */
        int j = 0;  /* index in unpacked array */
        while (i < packed.length()) {
            int  count = packed.charAt(i++);
            final char value = packed.charAt(i++);
            do map[j++] = value; while (--count > 0);
        }
        return map;
    }

    /* user code: */
    private int mode = 0;

    /**
     * With LexerFlags disabled, EOF_TYPE is always returned, and the state changes only when mode
     * differs from expectedState. When enabled, a mode other than expectedState returns type
     * unchanged with no state change, and the matching mode reports EOF_TYPE, entering state
     * unless state is -1. Rule 7 calls (2, 1, KEYWORD_TYPE), so mode 1 enters state 2 and gives
     * EOF_TYPE, while mode 2 gives KEYWORD_TYPE.
     */
    private IElementType enterStateAndReturn(final int state, final int expectedState, final IElementType type) {
      final boolean enabled = LexerFlags.isEnabled();
      if (!enabled) {
        if (mode != expectedState) yybegin(state);
        return TokenTypes.EOF_TYPE;
      }
      // Tested only after the flags check, so mode 0 passes while the flags are disabled; the
      // message comes from packed slot 6.
      if (mode == 0)
        throw new RuntimeException(decryptString(-20309, -17855));
      if (mode != expectedState)
        return type;
      // in the expected mode the state is changed and EOF_TYPE is reported
      if (state != -1) yybegin(state);
      return TokenTypes.EOF_TYPE;
    }


    /* ----------------- yylex methods and fields ----------------- */


    /** this buffer contains the text to be scanned */
    private CharSequence zzBuffer = "";

    /** the textposition at the last accepting state */
    private int zzMarkedPos;

    /** the current text position in the buffer */
    private int zzCurrentPos;

    /** startRead marks the beginning of the current token in the buffer */
    private int zzStartRead;

    /** endRead marks the end of the text to be scanned */
    private int zzEndRead;

    /** whether the scanner is at the end of file */
    private boolean zzAtEOF;

    private boolean zzAtBOL = true;
    private Reader input;

    /** whether the scanner has been closed after reaching the end of file */
    private boolean closed;

    /** the current state of the DFA */
    private int zzState;

    /** the current lexical state */
    private int zzLexicalState = 0;

    public final int getTokenStart() {
        return zzStartRead;
    }

    public final int getTokenEnd() {
        // Start plus length simplifies to zzMarkedPos, the end of the last accepted match.
        return getTokenStart() + tokenLength();
    }

    /**
     * Positions are absolute indices into buffer, so the range need not cover the whole sequence,
     * and advance never reads at or past end. All three cursors start at start so the first token
     * begins there.
     */
    public void reset(final CharSequence buffer, final int start, final int end, final int initialState) {
        zzBuffer = buffer;
        // Read before any state changes and used only at the end, where the paused flag is set to
        // the opposite of this value when ConfigHolder.current() returns null.
        final boolean paused = LexerFlags.isPaused();
        zzCurrentPos = zzMarkedPos = zzStartRead = start;
        zzAtEOF = false;
        zzAtBOL = true;
        zzEndRead = end;
        // initialState indexes ZZ_LEXSTATE on the next advance, so it must lie in 0 to 9.
        yybegin(initialState);
        if (ConfigHolder.current() != null) {
            return;
        }
        LexerFlags.setPaused(!paused);
    }

    /**
     * Refills the input buffer.
     *
     * @return      <code>false</code>, iff there was new input.
     *
     * @exception   java.io.IOException  if any I/O-Error occurs
     */
    private boolean zzRefill() throws IOException {
        // Always true, meaning no more input: the whole text is already in zzBuffer from reset, so
        // reaching zzEndRead ends the match.
        return true;
    }


    /**
     * Returns the current lexical state.
     */
    public final int yystate() {
        return zzLexicalState;
    }


    /**
     * Enters a new lexical state
     *
     * @param newState the new lexical state
     */
    public final void yybegin(final int newState) {
        // Takes effect from the next token, because advance reads ZZ_LEXSTATE[zzLexicalState] only
        // at the start of each match.
        zzLexicalState = newState;
    }


    /**
     * Returns the length of the matched text region.
     */
    public final int tokenLength() {
        // Right after reset this is 0, because both positions equal start.
        return zzMarkedPos-zzStartRead;
    }


    /**
     * Reports an error that occured while scanning.
     *
     * @param   errorCode  the code of the errormessage to display
     */
    private void zzScanError(final int errorCode) {
        String message;
        try {
            // A code outside the array falls back to message 0 instead of letting the array
            // exception escape.
            message = ZZ_ERROR_MSG[errorCode];
        }
        catch (final ArrayIndexOutOfBoundsException e) {
            message = ZZ_ERROR_MSG[ZZ_UNKNOWN_ERROR];
        }

        // Throws Error rather than an exception, so handlers around advance that catch Exception
        // or IOException do not stop it.
        throw new Error(message);
    }


    /**
     * Marks the scanner as closed after reaching the end of file
     */
    private void markClosed() {
        final boolean paused = LexerFlags.isPaused();
        // Whatever the paused flag is, closed is true when this returns; the early return only
        // skips a write when it is already set.
        if (!paused && closed) return;
        closed = true;
    }



    /**
     * Resumes scanning until the next regular expression is matched,
     * the end of input is encountered or an I/O-Error occurs.
     *
     * @return      the next token
     * @exception   java.io.IOException  if any I/O-Error occurs
     */
    public IElementType advance() throws IOException {
        // Read once per call, so a flag change made during scanning applies from the next advance.
        final boolean enabled = LexerFlags.isEnabled();

        // cached fields:
        int zzEndReadL = zzEndRead;
        // Local copies for the inner loop; they are written back before a refill and read again
        // after it.
        CharSequence zzBufferL = zzBuffer;

        final int [] zzTransL = ZZ_TRANS;
        final int [] zzRowMapL = ZZ_ROWMAP;
        final int [] zzAttrL = ZZ_ATTRIBUTE;

        while (true) {
            // Each token starts where the previous accepted match ended. A rule that breaks out of
            // the switch loops back here and scans the next match, dropping the text it just
            // matched.
            int zzMarkedPosL = zzMarkedPos;

            int zzAction = -1;

            zzStartRead = zzMarkedPosL;
            zzCurrentPos = zzMarkedPosL;
            int zzCurrentPosL = zzMarkedPosL;

            // The start state comes from the lexical state set by yybegin, which is why state
            // changes apply only between tokens.
            zzState = ZZ_LEXSTATE[zzLexicalState];

            int zzAttributes = zzAttrL[zzState];
            // position compared against the end of the buffer before each read
            int zzReadPos = zzCurrentPosL;
            // A start state that already accepts allows an empty match, which is recorded as the
            // fallback when nothing longer is found.
            if ( (zzAttributes & 1) == 1 ) {
                if (enabled) {
                    zzAction = zzState;
                } else {
                    zzReadPos = zzState;
                }
            }

            int zzInput;
            zzForAction:
            while (true) {
                transition: {
                    boolean eof;
                    reload: {
                        refill: {
                            // Input is read one code point at a time, so a surrogate pair moves
                            // the position by two chars.
                            if (zzReadPos < zzEndReadL) {
                                zzInput = Character.codePointAt(zzBufferL, zzCurrentPosL);
                                zzCurrentPosL += Character.charCount(zzInput);
                                if (!enabled) break refill;
                                if (enabled) break transition;
                                ConfigHolder.load(new String[4]);
                            }
                            // The buffer is exhausted here; if the end was already reached, the
                            // match ends with YYEOF.
                            eof = zzAtEOF;
                            if (!enabled) break reload;
                            if (eof) {
                                zzInput = YYEOF;
                                break zzForAction;
                            }
                            // store back cached positions
                            zzCurrentPos  = zzCurrentPosL;
                            zzMarkedPos   = zzMarkedPosL;
                        }
                        // zzRefill returns true, so with the flags enabled this path ends the
                        // match at the end of the buffer.
                        eof = zzRefill();
                    }
                    // get translated positions and possibly new buffer
                    final int zzRefilledPos = zzCurrentPos;
                    zzMarkedPosL  = zzMarkedPos;
                    zzBufferL     = zzBuffer;
                    zzEndReadL    = zzEndRead;
                    // With the flags disabled, the input becomes 1 or 0 from the refill result,
                    // and because zzCase is later taken from zzInput, that value selects the
                    // switch case directly.
                    if (!enabled) {
                        zzInput = eof ? 1 : 0;
                    } else if (eof) {
                        zzInput = YYEOF;
                        break zzForAction;
                    } else {
                        zzInput = Character.codePointAt(zzBufferL, zzRefilledPos);
                    }
                    zzCurrentPosL = zzRefilledPos + Character.charCount(zzInput);
                }
                // The row offset of the current state plus the character class gives the next
                // state, and -1 means no rule can extend the match.
                final int zzNext = zzTransL[ zzRowMapL[zzState] + ZZ_CMAP(zzInput) ];
                // With the flags disabled, the loop ends after the first character without using
                // this lookup.
                if (!enabled) break zzForAction;
                if (zzNext == -1) break zzForAction;
                zzState = zzNext;

                zzAttributes = zzAttrL[zzState];
                // Longest match: each accepting state overwrites the recorded action and end
                // position, so at a dead end the last one seen wins, and the characters read past
                // it are scanned again as part of the next token.
                if ( (zzAttributes & 1) == 1 ) {
                    zzAction = zzState;
                    zzMarkedPosL = zzCurrentPosL;
                    // An accepting state with bit 8 ends the match immediately instead of reading
                    // ahead.
                    if ( (zzAttributes & 8) == 8 ) break zzForAction;
                }
                zzReadPos = zzCurrentPosL;
            }

            // store back cached position
            zzMarkedPos = zzMarkedPosL;

            final int zzCase;
            if (enabled) {
                // End of input with nothing consumed since the token start: the lexer is marked at
                // EOF and closed, and null tells the caller there are no more tokens.
                if (zzInput == YYEOF && zzStartRead == zzCurrentPos) {
                    zzAtEOF = true;
                    markClosed();
                    return null;
                }
                // A negative action means no accepting state was reached; it falls to the default
                // case and raises ZZ_NO_MATCH. Otherwise the last accepting state selects its
                // action through ZZ_ACTION.
                zzCase = zzAction < 0 ? zzAction : ZZ_ACTION[zzAction];
            } else {
                zzCase = zzInput;
            }

            // Cases 16 to 29 each pair with the case fourteen below: with the flags enabled they
            // break and the outer loop skips the match, otherwise they fall through and act like
            // their partner, so 17 behaves as 3.
            switch (zzCase) {
                case 1:
                    return TokenTypes.KEYWORD_TYPE;
                case 16:
                    if (enabled) break;
                    // fall through
                case 2:
                    return TokenTypes.COMMENT_TYPE;
                case 17:
                    if (enabled) break;
                    // fall through
                case 3:
                    // Enters lexical state 6, so the next token starts from DFA start state 3.
                    yybegin(6);
                    return TokenTypes.COMMENT_TYPE;
                case 18:
                    if (enabled) break;
                    // fall through
                case 4:
                    // State 8 makes the next token start from DFA start state 4.
                    yybegin(8);
                    return TokenTypes.KEYWORD_TYPE;
                case 19:
                    if (enabled) break;
                    // fall through
                case 5:
                    yybegin(0);
                    return TokenTypes.KEYWORD_TYPE;
                case 20:
                    if (enabled) break;
                    // fall through
                case 6:
                    yybegin(0);
                    return TokenTypes.WHITESPACE_TYPE;
                case 21:
                    if (enabled) break;
                    // fall through
                case 7:
                    // The result depends on mode through enterStateAndReturn, which may report
                    // EOF_TYPE instead of the given type.
                    return enterStateAndReturn(2, 1, TokenTypes.KEYWORD_TYPE);
                case 22:
                    if (enabled) break;
                    // fall through
                case 8:
                    // State -1 leaves the lexical state unchanged when the mode matches.
                    return enterStateAndReturn(-1, 1, TokenTypes.COMMENT_TYPE);
                case 23:
                    if (enabled) break;
                    // fall through
                case 9:
                    return enterStateAndReturn(-1, 1, TokenTypes.KEYWORD_TYPE);
                case 24:
                    if (enabled) break;
                    // fall through
                case 10:
                    return enterStateAndReturn(4, 1, TokenTypes.WHITESPACE_TYPE);
                case 25:
                    if (enabled) break;
                    // fall through
                case 11:
                    // Cases 11 to 14 mirror cases 7 to 10 but report EOF_TYPE for mode 2 instead
                    // of mode 1.
                    return enterStateAndReturn(2, 2, TokenTypes.KEYWORD_TYPE);
                case 26:
                    if (enabled) break;
                    // fall through
                case 12:
                    return enterStateAndReturn(-1, 2, TokenTypes.COMMENT_TYPE);
                case 27:
                    if (enabled) break;
                    // fall through
                case 13:
                    return enterStateAndReturn(-1, 2, TokenTypes.KEYWORD_TYPE);
                case 28:
                    if (enabled) break;
                    // fall through
                case 14:
                    return enterStateAndReturn(4, 2, TokenTypes.WHITESPACE_TYPE);
                case 29:
                    if (enabled) break;
                    // fall through
                case 15:
                    // An error token switches to lexical state 4 (DFA start state 2) for the text
                    // that follows.
                    yybegin(4);
                    return TokenTypes.ERROR_TYPE;
                case 30:
                    if (enabled) break;
                    // fall through
                default:
                    // zzScanError always throws an Error, so control does not continue past this
                    // call.
                    zzScanError(ZZ_NO_MATCH);
                    break;
            }
        }
    }

    /**
     * Decodes one of the packed strings and caches the result.
     */
    private static String decryptString(final int id, final int key) {
        // XOR with the constant and masking to 16 bits turns each id into a slot: -20307 maps to 0
        // and -20313 to 10. The eleven ids used in the initializer cover slots 0 to 10, one each.
        final int index = (id ^ 0xffffb0ad) & 0xffff;
        // Each slot is processed once, and later calls return the cached interned string.
        if (DECRYPTED_STRINGS[index] == null) {
            final char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
            final int mask;
            // The mask is chosen from the first char as stored, before the loop below changes it;
            // an empty slot uses case 0.
            switch (chars.length == 0 ? 0 : chars[0] & 0xff) {
                case 0: mask = 254; break;
                case 1: mask = 41; break;
                case 2: mask = 91; break;
                case 3: mask = 121; break;
                case 4: mask = 169; break;
                case 5: mask = 83; break;
                case 6: mask = 242; break;
                case 7: mask = 189; break;
                case 8: mask = 74; break;
                case 9: mask = 46; break;
                case 10: mask = 136; break;
                case 11: mask = 193; break;
                case 12: mask = 118; break;
                case 13: mask = 73; break;
                case 14: mask = 20; break;
                case 15: mask = 218; break;
                case 16: mask = 191; break;
                case 17: mask = 252; break;
                case 18: mask = 146; break;
                case 19: mask = 214; break;
                case 20: mask = 141; break;
                case 21: mask = 151; break;
                case 22: mask = 240; break;
                case 23: mask = 77; break;
                case 24: mask = 204; break;
                case 25: mask = 139; break;
                case 26: mask = 227; break;
                case 27: mask = 209; break;
                case 28: mask = 198; break;
                case 29: mask = 132; break;
                case 30: mask = 95; break;
                case 31: mask = 188; break;
                case 32: mask = 165; break;
                case 33: mask = 4; break;
                case 34: mask = 62; break;
                case 35: mask = 248; break;
                case 36: mask = 187; break;
                case 37: mask = 163; break;
                case 38: mask = 53; break;
                case 39: mask = 107; break;
                case 40: mask = 65; break;
                case 41: mask = 126; break;
                case 42: mask = 80; break;
                case 43: mask = 99; break;
                case 44: mask = 110; break;
                case 45: mask = 237; break;
                case 46: mask = 38; break;
                case 47: mask = 108; break;
                case 48: mask = 111; break;
                case 49: mask = 150; break;
                case 50: mask = 26; break;
                case 51: mask = 101; break;
                case 52: mask = 197; break;
                case 53: mask = 210; break;
                case 54: mask = 59; break;
                case 55: mask = 224; break;
                case 56: mask = 51; break;
                case 57: mask = 50; break;
                case 58: mask = 93; break;
                case 59: mask = 119; break;
                case 60: mask = 155; break;
                case 61: mask = 106; break;
                case 62: mask = 250; break;
                case 63: mask = 231; break;
                case 64: mask = 58; break;
                case 65: mask = 1; break;
                case 66: mask = 31; break;
                case 67: mask = 239; break;
                case 68: mask = 236; break;
                case 69: mask = 202; break;
                case 70: mask = 21; break;
                case 71: mask = 66; break;
                case 72: mask = 100; break;
                case 73: mask = 103; break;
                case 74: mask = 122; break;
                case 75: mask = 225; break;
                case 76: mask = 96; break;
                case 77: mask = 49; break;
                case 78: mask = 52; break;
                case 79: mask = 194; break;
                case 80: mask = 203; break;
                case 81: mask = 228; break;
                case 82: mask = 233; break;
                case 83: mask = 24; break;
                case 84: mask = 71; break;
                case 85: mask = 82; break;
                case 86: mask = 171; break;
                case 87: mask = 109; break;
                case 88: mask = 88; break;
                case 89: mask = 244; break;
                case 90: mask = 251; break;
                case 91: mask = 48; break;
                case 92: mask = 90; break;
                case 93: mask = 184; break;
                case 94: mask = 249; break;
                case 95: mask = 172; break;
                case 96: mask = 67; break;
                case 97: mask = 206; break;
                case 98: mask = 223; break;
                case 99: mask = 145; break;
                case 100: mask = 64; break;
                case 101: mask = 22; break;
                case 102: mask = 79; break;
                case 103: mask = 229; break;
                case 104: mask = 72; break;
                case 105: mask = 0; break;
                case 106: mask = 43; break;
                case 107: mask = 104; break;
                case 108: mask = 219; break;
                case 109: mask = 86; break;
                case 110: mask = 190; break;
                case 111: mask = 5; break;
                case 112: mask = 70; break;
                case 113: mask = 238; break;
                case 114: mask = 60; break;
                case 115: mask = 92; break;
                case 116: mask = 167; break;
                case 117: mask = 149; break;
                case 118: mask = 35; break;
                case 119: mask = 235; break;
                case 120: mask = 120; break;
                case 121: mask = 134; break;
                case 122: mask = 174; break;
                case 123: mask = 164; break;
                case 124: mask = 159; break;
                case 125: mask = 114; break;
                case 126: mask = 32; break;
                case 127: mask = 176; break;
                case 128: mask = 130; break;
                case 129: mask = 12; break;
                case 130: mask = 63; break;
                case 131: mask = 162; break;
                case 132: mask = 177; break;
                case 133: mask = 157; break;
                case 134: mask = 183; break;
                case 135: mask = 14; break;
                case 136: mask = 27; break;
                case 137: mask = 7; break;
                case 138: mask = 232; break;
                case 139: mask = 140; break;
                case 140: mask = 87; break;
                case 141: mask = 144; break;
                case 142: mask = 37; break;
                case 143: mask = 98; break;
                case 144: mask = 113; break;
                case 145: mask = 160; break;
                case 146: mask = 142; break;
                case 147: mask = 68; break;
                case 148: mask = 211; break;
                case 149: mask = 15; break;
                case 150: mask = 147; break;
                case 151: mask = 57; break;
                case 152: mask = 182; break;
                case 153: mask = 179; break;
                case 154: mask = 115; break;
                case 155: mask = 205; break;
                case 156: mask = 102; break;
                case 157: mask = 28; break;
                case 158: mask = 208; break;
                case 159: mask = 11; break;
                case 160: mask = 128; break;
                case 161: mask = 192; break;
                case 162: mask = 255; break;
                case 163: mask = 212; break;
                case 164: mask = 16; break;
                case 165: mask = 195; break;
                case 166: mask = 3; break;
                case 167: mask = 137; break;
                case 168: mask = 18; break;
                case 169: mask = 154; break;
                case 170: mask = 166; break;
                case 171: mask = 129; break;
                case 172: mask = 125; break;
                case 173: mask = 152; break;
                case 174: mask = 2; break;
                case 175: mask = 17; break;
                case 176: mask = 148; break;
                case 177: mask = 116; break;
                case 178: mask = 133; break;
                case 179: mask = 220; break;
                case 180: mask = 131; break;
                case 181: mask = 19; break;
                case 182: mask = 84; break;
                case 183: mask = 8; break;
                case 184: mask = 200; break;
                case 185: mask = 185; break;
                case 186: mask = 94; break;
                case 187: mask = 170; break;
                case 188: mask = 23; break;
                case 189: mask = 39; break;
                case 190: mask = 135; break;
                case 191: mask = 243; break;
                case 192: mask = 226; break;
                case 193: mask = 6; break;
                case 194: mask = 173; break;
                case 195: mask = 89; break;
                case 196: mask = 241; break;
                case 197: mask = 78; break;
                case 198: mask = 143; break;
                case 199: mask = 217; break;
                case 200: mask = 55; break;
                case 201: mask = 61; break;
                case 202: mask = 117; break;
                case 203: mask = 81; break;
                case 204: mask = 30; break;
                case 205: mask = 69; break;
                case 206: mask = 9; break;
                case 207: mask = 47; break;
                case 208: mask = 180; break;
                case 209: mask = 45; break;
                case 210: mask = 207; break;
                case 211: mask = 138; break;
                case 212: mask = 25; break;
                case 213: mask = 234; break;
                case 214: mask = 156; break;
                case 215: mask = 158; break;
                case 216: mask = 196; break;
                case 217: mask = 13; break;
                case 218: mask = 216; break;
                case 219: mask = 75; break;
                case 220: mask = 97; break;
                case 221: mask = 40; break;
                case 222: mask = 213; break;
                case 223: mask = 181; break;
                case 224: mask = 153; break;
                case 225: mask = 85; break;
                case 226: mask = 127; break;
                case 227: mask = 124; break;
                case 228: mask = 215; break;
                case 229: mask = 201; break;
                case 230: mask = 56; break;
                case 231: mask = 246; break;
                case 232: mask = 161; break;
                case 233: mask = 168; break;
                case 234: mask = 222; break;
                case 235: mask = 76; break;
                case 236: mask = 44; break;
                case 237: mask = 123; break;
                case 238: mask = 175; break;
                case 239: mask = 199; break;
                case 240: mask = 42; break;
                case 241: mask = 29; break;
                case 242: mask = 186; break;
                case 243: mask = 253; break;
                case 244: mask = 10; break;
                case 245: mask = 112; break;
                case 246: mask = 247; break;
                case 247: mask = 34; break;
                case 248: mask = 245; break;
                case 249: mask = 54; break;
                case 250: mask = 221; break;
                case 251: mask = 36; break;
                case 252: mask = 33; break;
                case 253: mask = 105; break;
                case 254: mask = 178; break;
                default: mask = 230; break;
            }
            // Low byte of key minus the mask, wrapped into 0 to 255: key 3910 has low byte 70, so
            // a mask of 100 would give 70 - 100 + 256 = 226. Only the low 16 bits of key matter,
            // so negative keys work the same way.
            int evenKey = (key & 0xff) - mask;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Second byte of the low 16 bits, with the same wrap; for key 3910 that byte is 15.
            int oddKey = ((key & 0xffff) >>> 8) - mask;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate keys, and each key advances after every char it
            // handles.
            for (int n = 0; n < chars.length; n++) {
                if (n % 2 == 0) {
                    chars[n] = (char) (chars[n] ^ evenKey);
                    // Rotates the 8-bit key right by 3 and XORs in the char just produced, so 226
                    // rotates to 92 before the mix. Each result therefore depends on all earlier
                    // results of the same parity.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[n]) & 0xff;
                } else {
                    chars[n] = (char) (chars[n] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[n]) & 0xff;
                }
            }
            // Interned, so the result shares identity with any equal string literal.
            DECRYPTED_STRINGS[index] = new String(chars).intern();
        }
        return DECRYPTED_STRINGS[index];
    }
}
