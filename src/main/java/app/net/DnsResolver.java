/*
 * Resolves a hostname to all of its addresses with InetAddress.getAllByName and passes that array
 * to g.r, whose result lookup returns. If the lookup raises a NullPointerException, it is rethrown
 * as an UnknownHostException that carries the NPE as its cause. Every throwable leaving lookup
 * goes through sneakyThrow, so checked exceptions escape without a throws clause. A shared
 * instance is kept here, along with a static gate whose state isEnabled reports.
 */
package app.net;

import flags.Flag;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import qd.g;

import we.n;

public final class DnsResolver implements n {
    public static Flag gate = new Flag(1);
    public static final int[] nameIdTagAttrs = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] nameTagAttrs = {android.R.attr.name, android.R.attr.tag};
    public static final DnsResolver instance = new DnsResolver();

    public static boolean isEnabled() {
        return gate.isSet();
    }

    @Override
    public List lookup(String hostname) {
        try {
            Intrinsics.checkNotNullParameter(hostname, "hostname");
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                Intrinsics.checkNotNullExpressionValue(allByName, "InetAddress.getAllByName(hostname)");
                return g.r(allByName);
            } catch (NullPointerException e) {
                // Some systems throw NPE instead of UnknownHostException
                Throwable unknownHost = new UnknownHostException(
                        androidx.recyclerview.widget.b_2.e("Broken system behaviour for dns lookup of ", hostname));
                unknownHost.initCause(e);
                throw unknownHost;
            }
        } catch (Throwable undeclared) {
            // The outer catch also covers the UnknownHostException built above, so that exception
            // leaves lookup unchanged, as does anything else thrown.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast does nothing and the original throwable is thrown as
        // it is; this method never returns normally.
        throw (T) thrown;
    }
}
