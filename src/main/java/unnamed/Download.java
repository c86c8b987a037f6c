/*
 * The bytes of a resource. A registered source, a jar resource (/res/...), a file and an mba
 * file are read at once; http is read when started, in the background by a WorkerThread that
 * takes it from a shared queue. A name of no known kind is taken relative to the level-0 movie's
 * URL. A resource that cannot be read ends done with no data.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.file.FileConnection;

public final class Download implements Task, TransferListener {
    private static final ObjectQueue queue = new ObjectQueue(4, 4);
    /** Where the bytes come from: the name, resolved to the URL that was read. */
    String url;
    private byte[] data;
    private int length;
    private volatile boolean done;
    private volatile boolean cancelled;
    private boolean background;

    Download(byte[] data) {
        this.data = data;
        this.length = data.length;
        this.done = true;
    }

    Download(String name) {
        url = name;
        try {
            int kind;
            try {
                kind = UrlBase.typeOf(name);
            } catch (ConnectionNotFoundException e) {
                String base = ((ScriptContext) Globals.stage().nodeAt(0)).url;
                kind = UrlBase.typeOf(url = base.substring(0, base.lastIndexOf('/') + 1) + name);
            }
            if (kind == UrlBase.RES) {
                InputStream in = Download.class.getResourceAsStream(url);
                read(in, in.available());
            } else if (kind != UrlBase.HTTP) {
                if (kind == UrlBase.MBA) {
                    url = new MbaUrl(url).resolve();
                }
                perform();
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    /** Reads the connection at url (a file or http). */
    public void perform() {
        try {
            Connection c = Connector.open(url, Connector.READ);
            try {
                read(((InputConnection) c).openInputStream(), c instanceof FileConnection
                        ? ((FileConnection) c).fileSize() : ((ContentConnection) c).getLength());
            } finally {
                c.close();
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    /** Gathers the stream; a known total size fills the buffer exactly, so it is kept as is. */
    private void read(InputStream in, long total) throws IOException {
        ExposedByteStream out = new ExposedByteStream(total > 0 ? (int) total : 4096);
        byte[] chunk = new byte[4096];
        try {
            for (int n; (n = in.read(chunk)) > 0;) {
                out.write(chunk, 0, n);
                onProgress(out.size(), total);
            }
        } finally {
            in.close();
        }
        byte[] buffer = out.getBuffer();
        data = out.size() == buffer.length ? buffer : out.toByteArray();
        onComplete();
    }

    /** Stops a cancelled transfer. */
    public void onProgress(long bytesTransferred, long totalBytes) throws IOException {
        length = (int) bytesTransferred;
        if (cancelled) {
            throw new IOException("cancelled");
        }
    }

    public void onComplete() {
        done = true;
    }

    public void onError(Throwable error) {
        data = null;
        done = true;
    }

    public void cancel() {
        cancelled = true;
    }

    public void release() {
        data = null;
    }

    public boolean isDone() {
        return done;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    /** Reads now, or in the background: queued, with a worker started while fewer run than the options allow. */
    public void start() {
        if (!background) {
            perform();
            return;
        }
        synchronized (queue) {
            queue.add(this);
            if (WorkerThread.getActiveCount() < RenderEngine.options().workers) {
                new WorkerThread(queue).start();
            }
        }
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }
}
