// Host stand-in: Android's PdfDocument has no natives under Robolectric. This shadow keeps the
// text drawn on each page and writes a small valid PDF holding it.
package com.example.exchangeapk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Records the text drawn on each PDF page as PDF text operators and writes the pages out as a
 * small PDF file. startPage clears the shared buffer and returns a Page whose Canvas appends one
 * text block per drawText call; finishPage copies that buffer into pages, so each startPage needs
 * its finishPage before the next startPage. writeTo builds the catalog, page tree and font
 * objects, then a page object and content stream for each finished page, and ends with a
 * cross-reference table of byte offsets. close does nothing.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /** Each finished page: its PDF content stream, text shown at the points drawn. */
    private final List<String> pages = new ArrayList<>();
    /**
     * Read by index alongside pages: writeTo takes the page size of the i-th finished page from
     * infos.get(i).
     */
    private final List<PdfDocument.PageInfo> infos = new ArrayList<>();
    /**
     * Content stream of the page being drawn, shared by the canvas that startPage creates and read
     * by finishPage.
     */
    private final StringBuilder current = new StringBuilder();

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        current.setLength(0);
        // PDF's y axis runs up from the bottom while Canvas y runs down, so drawText flips y
        // against this height: y 100 on an 842-high page becomes 742.
        int height = info.getPageHeight();
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Robolectric's Paint reports size 0; Android's default is 12.
                float size = paint.getTextSize() > 0 ? paint.getTextSize() : 12;
                // Backslashes are escaped first so the backslashes added before parentheses are
                // not doubled; a bare parenthesis would otherwise end the PDF string early.
                String escaped = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
                // Locale.ROOT keeps a dot as the decimal separator whatever the default locale is,
                // since a comma would break the operator syntax.
                current.append(String.format(Locale.ROOT, "BT /F1 %.1f Tf %.1f %.1f Td (%s) Tj ET\n",
                        size, x, height - y, escaped));
            }
        };
        infos.add(info);
        // Page has no public constructor, so it is built by reflection around the recording
        // canvas.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // Copies the buffer as a String, because the next startPage clears it.
        pages.add(current.toString());
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        // Object numbers are list index plus one: catalog 1, page tree 2 (a null placeholder until
        // the kids are known), font 3, then page i at 4+2i with its content stream at 5+2i.
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add(null);
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages.size(); i++) {
            // For the first page, objects holds 3 entries, so number is 4 and its content stream
            // becomes object 5.
            int number = objects.size() + 1;
            PdfDocument.PageInfo info = infos.get(i);
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + info.getPageWidth() + " "
                    + info.getPageHeight() + "] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (number + 1) + " 0 R >>");
            // Length counts ISO-8859-1 bytes, the same encoding write uses, so it matches the
            // bytes between stream and endstream.
            byte[] content = pages.get(i).getBytes(StandardCharsets.ISO_8859_1);
            objects.add("<< /Length " + content.length + " >>\nstream\n" + pages.get(i) + "endstream");
            kids.append(number).append(" 0 R ");
        }
        // Filled in after the loop, when every page number is known for Kids and Count.
        objects.set(1, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            // The byte offset before each object is what its xref entry must point to.
            offsets.add(pdf.size());
            write(pdf, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = pdf.size();
        // The xref section starts at object 0, the free-list head, so its count is the number of
        // objects plus one.
        write(pdf, "xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each entry is exactly 20 bytes: a 10-digit offset, a space, generation 00000, a
            // space, n, a space and a newline.
            write(pdf, String.format("%010d 00000 n \n", offset));
        }
        // startxref gives the byte offset of the xref keyword recorded before the table was
        // written.
        write(pdf, "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    @Implementation
    protected void close() {
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }
}
