package app.cgi.payload;

public interface Packet {

    byte[] toBytes();
}
