/*
 * One step of an auto-advancing pager in a VoteFragment: it moves to the next page, wrapping to
 * the first, then posts carousel.tickerRunnable on the fragment's handler after tickDelay
 * milliseconds.
 */
package app.ui;

public final class CarouselTicker implements Runnable {

    public final VoteFragment carousel;
    public final int pageCount;

    public CarouselTicker( VoteFragment ownerFragment,int count) {
        this.carousel = ownerFragment;
        this.pageCount = count;
    }

    @Override
    public final void run() {
      int step = carousel.pager.getCurrentItem() + 1;
        // With pageCount 3, page 2 becomes 3, which wraps to 0.
        if (step >= this.pageCount) {
            step = 0;
        }
        carousel.pager.setCurrentItem(step);
        carousel.handler.postDelayed(carousel.tickerRunnable, carousel.tickDelay);
    }
}
