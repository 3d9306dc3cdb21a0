/*
 * AsyncTask that runs one round of card script batches for NewCard2 off the UI thread. While
 * batchCount is positive it splits the server's command string into scripts, runs each on sdpboc,
 * collects the replies and submits them with the batch sequence. At zero or below it reports the
 * overall result instead. The what code picks the first or second card request, and replies go to
 * owner.handler.
 */
package com.symetor.mobilepay;

import android.os.AsyncTask;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.GlobalInfo;
import unnamed.BytesConverter;
import unnamed.Logger;

class NewCardBatchTask extends AsyncTask
{
    final NewCard2 owner;

    /**
     * Positive selects script execution; zero or below selects the final report and progress step
     * 4.
     */
    private final int batchCount;

    /**
     * Caller-supplied list; each run clears it and refills it with script replies, then passes
     * this same list to submitBatch.
     */
    private final ArrayList responses;

    /**
     * 14 routes through firstCardRequest and 35 through secondCardRequest; any other value still
     * runs scripts but sends nothing.
     */
    private final int what;

    private final String tag;

    static
    {
        ELibrary.getLibrary().i1("MTUwNg==");
    }

    NewCardBatchTask(NewCard2 card, int i, ArrayList arraylist, int j, String s)
    {
        super();
        owner = card;
        batchCount = i;
        responses = arraylist;
        what = j;
        tag = s;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return runBatchCommands();
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onBatchResult((String)obj);
    }

    protected void onBatchResult(String s)
    {
        // 脚本已全部执行、正在上报结果时进入第四步进度
        if(batchCount <= 0)
        {
            owner.startProgressStep(4);
        }
    }

    protected String runBatchCommands(HashMap<String, String>... ahashmap)
    {
        if(batchCount > 0)
        {
            if(owner.response.containsKey("command"))
            {
                String s = owner.response.get("command");
                responses.clear();
                String s2 = "";
                // each script is prefixed by its length in bytes as two hex digits
                for(int i = 0; i < s.length();)
                {
                    // Each script is read as a length byte then that many bytes; for example a
                    // command starting 03 takes the next 6 hex characters as the script and
                    // resumes reading after them.
                    int k = 255 & (BytesConverter.hexStringToBytes(s.substring(i, i + 2)))[0];
                    i += 2;
                    String s3 = s.substring(i, i + k * 2);
                    i += k * 2;
                    s2 = "";
                    try
                    {
                        // If the script throws, s2 stays empty, which the status check below
                        // treats as failure.
                        s2 = owner.sdpboc.RunScript(s3);
                    }
                    catch(Exception exception1)
                    {
                        exception1.printStackTrace();
                    }
                    responses.add(s2);
                    // Each reply must end in status 9000; the first that does not clears
                    // isFirstStep, which later turns the report code from 00 into 01, and skips
                    // the remaining scripts.
                    if(s2.length() < 4 || !s2.substring(-4 + s2.length()).equals("9000"))
                    {
                        owner.isFirstStep = false;
                        break;
                    }
                }

                // batchSeq must be present and numeric, because parseInt runs outside the try.
                NewCard2.retryCount = Integer.parseInt(owner.response.get("batchSeq"));
                Logger.debug((new StringBuilder("batch = ")).append(NewCard2.retryCount).append("      msg.what = ").append(what).toString());
                try
                {
                    if(what == 14)
                    {
                        owner.firstCardRequest.submitBatch(owner.cardNo, owner.cardType, owner.mobileNo, GlobalInfo.sessionId, NewCard2.retryCount, responses, owner, owner.handler, 14);
                    } else
                    if(what == 35)
                    {
                        owner.secondCardRequest.submitBatch(owner.cardNo, owner.cardType, owner.mobileNo, GlobalInfo.sessionId, NewCard2.retryCount, responses, owner, owner.handler, 35);
                    }
                }
                catch(Exception exception)
                {
                    // A failed submit is only logged, so no reply message reaches the handler for
                    // this round.
                    Logger.debug(exception.toString());
                }
            }
        } else
        {
            String s1 = "00";
            if(!owner.isFirstStep)
            {
                s1 = "01";
            }
            if(what == 14)
            {
                owner.firstCardRequest.reportResult(s1, "", owner.cardNo, owner.mobileNo, "3", "1", owner, owner.handler, 15);
            } else
            if(what == 35)
            {
                owner.secondCardRequest.reportResult(s1, "", owner.cardNo, owner.mobileNo, "3", "1", owner, owner.handler, 36);
            }
        }
        return tag;
    }
}
