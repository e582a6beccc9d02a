/*
 * Rewrites an SDP string so the ISAC/16000 payload type is listed first on the m=audio line, which
 * in SDP marks it as the preferred audio format. get() splits the SDP on CRLF and finds the first
 * m=audio line and the first ISAC/16000 rtpmap. It then rebuilds that line with the payload type
 * moved ahead of the others and joins all lines back together. If either line is missing, the
 * input is returned unchanged.
 */
package eu.evrolor.cerebro.live.sdp;

import app.util.provider.LongProvider;
import com.evrolor.icam.util.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IsacSdpPreferrer implements LongProvider<String> {
    private final String sdp;

    public IsacSdpPreferrer(String sdp) {
        this.sdp = sdp;
    }

    @Override
    public String get() {
        String[] lines = sdp.split("\r\n");
        int mLineIndex = -1;
        String isac16kRtpMap = null;
        // The optional trailing carriage return lets a line still match if a stray one is left
        // after splitting.
        Pattern isac16kPattern =
            Pattern.compile("^a=rtpmap:(\\d+) ISAC/16000[\r]?$");
        // The scan stops once both are found, so only the first match of each counts, and the
        // rtpmap line is matched wherever it appears, not only inside the audio section.
        for (int i = 0;
             (i < lines.length) && (mLineIndex == -1 || isac16kRtpMap == null);
             ++i) {
            if (lines[i].startsWith("m=audio ")) {
                mLineIndex = i;
                continue;
            }
            Matcher isac16kMatcher = isac16kPattern.matcher(lines[i]);
            if (isac16kMatcher.matches()) {
                isac16kRtpMap = isac16kMatcher.group(1);
            }
        }
        if (mLineIndex == -1) {
            Logger.logDebug("No m=audio line, so can't prefer iSAC");
            return sdp;
        }
        if (isac16kRtpMap == null) {
            Logger.logDebug("No ISAC/16000 line, so can't prefer iSAC");
            return sdp;
        }
        // The first three fields are copied as they are, and the payload type goes right after
        // them. For example, with payload 103, m=audio 9 UDP/TLS/RTP/SAVPF 111 103 104 becomes
        // m=audio 9 UDP/TLS/RTP/SAVPF 103 111 104.
        String[] origMLineParts = lines[mLineIndex].split(" ");
        StringBuilder newMLine = new StringBuilder();
        int origPartIndex = 0;
        // Format is: m=<media> <port> <proto> <fmt> ...
        newMLine.append(origMLineParts[origPartIndex++]).append(" ");
        newMLine.append(origMLineParts[origPartIndex++]).append(" ");
        newMLine.append(origMLineParts[origPartIndex++]).append(" ");
        newMLine.append(isac16kRtpMap);
        for (; origPartIndex < origMLineParts.length; ++origPartIndex) {
            // Skipping the moved payload type here keeps it from appearing twice on the line.
            if (!origMLineParts[origPartIndex].equals(isac16kRtpMap)) {
                newMLine.append(" ").append(origMLineParts[origPartIndex]);
            }
        }
        lines[mLineIndex] = newMLine.toString();

        StringBuilder preferIsacSdp = new StringBuilder();
        for (String line : lines) {
            // Every line gets a trailing CRLF, including the last, so an input without a final
            // CRLF gains one.
            preferIsacSdp.append(line).append("\r\n");
        }

        return preferIsacSdp.toString();
    }
}
