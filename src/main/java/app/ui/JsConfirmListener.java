/*
 * Dialog click listener that confirms its stored JsResult whatever button is pressed, releasing
 * the page's alert call that WebChromeHandler.onJsAlert is holding open.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

import checks.NullChecks;

public final class JsConfirmListener
  implements DialogInterface.OnClickListener
{
  public JsConfirmListener(JsResult result)
  {
    this.result = result;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    JsResult localJsResult = this.result;
    NullChecks.checkParameterNotNull("$result", localJsResult);
    localJsResult.confirm();
  }
  
  public final JsResult result;
}
