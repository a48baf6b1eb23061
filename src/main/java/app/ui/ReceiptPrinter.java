/*
 * Turns a JSON bet description sent from page script into a one-page PDF and opens a share chooser
 * for it. printReceipt carries @JavascriptInterface, so page script can call it once the object is
 * registered on a WebView. It draws the fields, writes the file to the app cache, wraps it in a
 * FileProvider URI and starts a send intent. Any exception along the way is logged under
 * PRINT_ERROR and nothing is shared.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.core.content.FileProvider;

import checks.NullChecks;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

public final class ReceiptPrinter {
    public final Context context;

    public ReceiptPrinter(Context context) {
        NullChecks.checkParameterNotNull("context", context);
        this.context = context;
    }

    @JavascriptInterface
    public final void printReceipt(String data) {
        Context context = this.context;
        NullChecks.checkParameterNotNull("data", data);
        Log.d("PRINT_DATA", data);
        try {
            // JSONObject.getString throws when betId, match, stake or odds is missing, so such a
            // payload reaches the catch before any file is written.
            JSONObject jSONObject = new JSONObject(data);
            PdfDocument pdfDocument = new PdfDocument();
            Paint paint = new Paint();
            // A 300 by 600 page numbered 1; the title sits at y 50 and the four fields follow at x
            // 10 from y 100 in steps of 40.
            PdfDocument.PageInfo create = new PdfDocument.PageInfo.Builder(300, 600, 1).create();
            PdfDocument.Page startPage = pdfDocument.startPage(create);
            Canvas canvas = startPage.getCanvas();
            canvas.drawText("SAMPLE BOOKMAKER", 80.0f, 50.0f, paint);
            canvas.drawText("Bet ID: " + jSONObject.getString("betId"), 10.0f, 100.0f, paint);
            canvas.drawText("Match: " + jSONObject.getString("match"), 10.0f, 140.0f, paint);
            canvas.drawText("Stake: " + jSONObject.getString("stake"), 10.0f, 180.0f, paint);
            canvas.drawText("Odds: " + jSONObject.getString("odds"), 10.0f, 220.0f, paint);
            pdfDocument.finishPage(startPage);
            // The fixed name means each call overwrites the previous receipt.
            File file = new File(context.getCacheDir(), "receipt.pdf");
            try (FileOutputStream out = new FileOutputStream(file)) {
                pdfDocument.writeTo(out);
            } finally {
                pdfDocument.close();
            }
            Log.d("PDF", "PDF created at: " + file.getAbsolutePath());
            Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("application/pdf");
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            // The read grant lets whichever app is picked in the chooser open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Share PDF"));
        } catch (Exception e) {
            Log.e("PRINT_ERROR", e.toString());
        }
    }
}
