/*
 * Sets up each new Netty socket channel for a client-side TLS connection: a fresh SSLEngine from
 * the given SSLContext in client mode with SSLv3 removed from its protocols, followed in the
 * pipeline by the caller's handler.
 */
package app.aws;

import com.evrolor.icam.util.Logger;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.ssl.SslHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

public class SslChannelInitializer extends ChannelInitializer<SocketChannel>
{
    private SSLContext sslContext = null;
    private ChannelHandler handler = null;

    SslChannelInitializer(SSLContext sslContext, ChannelHandler handler)
    {
        this.sslContext = sslContext;
        this.handler = handler;
    }

    @Override
    protected void initChannel(SocketChannel socketChannel)
    {
        ChannelPipeline pipeline = socketChannel.pipeline();
        // A new engine for every channel, because an SSLEngine holds the handshake and session
        // state of a single connection.
        SSLEngine sslEngine = sslContext.createSSLEngine();
        sslEngine.setUseClientMode(true);

        List<String> protolcols = new ArrayList<>(Arrays.asList(sslEngine.getSupportedProtocols()));
        // Only the SSLv3 entry is removed; every other protocol the engine supports stays enabled.
        protolcols.remove("SSLv3");
        sslEngine.setEnabledProtocols(protolcols.toArray(new String[0]));

        for (String protocol: sslEngine.getEnabledProtocols())
        {
            Logger.logDebug("enabledProtocols: " + protocol);
        }

        // Inbound data passes the pipeline front to back, so "ssl" must come first for the handler
        // to receive decrypted bytes.
        pipeline.addLast("ssl", new SslHandler(sslEngine));
        pipeline.addLast("handler", handler);
    }
}
