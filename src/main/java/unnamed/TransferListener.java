package unnamed;

import java.io.IOException;

/**
 * Listener interface for tracking the progress of a data transfer operation.
 */
public interface TransferListener {

  /**
   * Called with the current progress of the transfer.
   *
   * @param bytesTransferred the number of bytes transferred so far
   * @param totalBytes       the total number of bytes
   */
  void onProgress(long bytesTransferred, long totalBytes) throws IOException;

  /**
   * Called when the transfer completes.
   */
  void onComplete();

  /**
   * Called when the transfer fails with an error.
   *
   * @param error the error that caused the transfer to fail
   */
  void onError(Throwable error);
}
