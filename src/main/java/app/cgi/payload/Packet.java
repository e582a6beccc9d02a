package app.cgi.payload;

import core.util.provider.LongProvider;

public interface Packet extends LongProvider<byte[]> {

}
