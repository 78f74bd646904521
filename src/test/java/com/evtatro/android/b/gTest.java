/*
 * Checks the stream-to-text reader g.a against a wrapper stream that can fail on every read after
 * its first and records whether it was closed. g.a must end every line with a bare newline,
 * including an unterminated last line, and must turn CRLF into LF. It must close the stream both
 * after a normal end and after a read error, and after an error it must return the text it had
 * already produced.
 */
package com.evtatro.android.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class gTest {

    /** Gives its text, then fails every read after the first when failing is set; records close. */
    private static final class Stream extends FilterInputStream {
        private final boolean failing;
        private int reads;
        boolean closed;

        Stream(String text, boolean failing) {
            super(new ByteArrayInputStream(text.getBytes()));
            this.failing = failing;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            // Because of the short-circuit, reads only counts when failing is set, so the first
            // read always returns data and each later one throws.
            if (failing && reads++ > 0) {
                throw new IOException("read failed");
            }
            return super.read(buffer, offset, length);
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void endsEveryLineAndCloses() {
        Stream stream = new Stream("one\r\ntwo", false);
        assertEquals("one\ntwo\n", g.a(stream));
        assertTrue(stream.closed);
    }

    @Test
    public void readErrorGivesWhatWasReadAndCloses() {
        Stream stream = new Stream("one\ntwo", true);
        assertEquals("one\n", g.a(stream));
        assertTrue(stream.closed);
    }
}
