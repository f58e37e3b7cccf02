/*
 * Wraps text into lines that fit a bordered box and draws them with vertical scrolling and a
 * scroll bar sized to match. Call setSize before setText, because wrapping uses the inner width
 * that setSize computes. paint needs setText first, since it reads lines. scrollUp and scrollDown
 * move by 25 pixels, kept within the content.
 */
package Class;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScrollableText {
   private int scrollBarWidth = 4;
   private int borderWidth = 1;
   public Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
   private int padding = 1;
   int lineGap = 2;
   int viewWidth = 0;
   int viewHeight = 0;
   int scrollOffset = 0;
   int contentHeight = 0;
   String[] lines = null;

   public final void setSize(int width, int height) {
      // Inner size is the outer size minus border and padding on each side, and minus the bar
      // width; a width of 100 gives 100-2-2-4 = 92.
      this.viewWidth = width - 2 * this.borderWidth - 2 * this.padding - this.scrollBarWidth;
      this.viewHeight = height - 2 * this.borderWidth - 2 * this.padding;
   }

   public final void setText(String text) {
      this.lines = wrapText(text, this.font, this.viewWidth);
      // Each line takes the font height plus lineGap, so 10 lines in a 12-pixel font give 140.
      this.contentHeight = this.lines.length * (this.font.getHeight() + this.lineGap);
      this.scrollOffset = 0;
   }

   /**
    * Draws the border, the visible lines shifted up by the scroll offset, and the scroll bar, with
    * the top-left corner at (x, y). The clip is restored afterwards.
    */
   public final void paint(Graphics g, int x, int y) {
      // Rebuilds the outer size from the inner size, undoing setSize.
      int width = this.viewWidth + 2 * this.borderWidth + 2 * this.padding + this.scrollBarWidth;
      int height = this.viewHeight + 2 * this.borderWidth + 2 * this.padding;
      int clipX = g.getClipX();
      int clipY = g.getClipY();
      int clipWidth = g.getClipWidth();
      int clipHeight = g.getClipHeight();
      g.setColor(0xffffff);
      g.fillRect(x, y, width, height);
      g.setColor(0);
      g.drawRect(x, y, width - 1, height - 1);
      int innerX = x + this.borderWidth + this.padding;
      int innerY = y + this.borderWidth + this.padding;
      // Text outside the inner area is cut off, including lines scrolled above it. The caller's
      // clip, saved above, is restored afterwards so the scroll bar and later drawing are not
      // clipped.
      g.clipRect(innerX, innerY, this.viewWidth, this.viewHeight);
      g.setFont(this.font);
      for(int i = 0; i < this.lines.length; ++i) {
         g.drawString(this.lines[i], innerX, innerY - this.scrollOffset + i * (this.font.getHeight() + this.lineGap), Graphics.TOP | Graphics.LEFT);
      }
      g.setClip(clipX, clipY, clipWidth, clipHeight);
      if(this.contentHeight > this.viewHeight) {
         // The bar shows the visible fraction: with a view of 100, content of 400 and offset 150,
         // the bar is 25 tall at innerY + 37.
         int barHeight = this.viewHeight * this.viewHeight / this.contentHeight;
         int barY = innerY + this.scrollOffset * this.viewHeight / this.contentHeight;
         g.fillRect(x + width - this.borderWidth - this.scrollBarWidth, barY, this.scrollBarWidth, barHeight);
      }
   }

   public final void scrollDown() {
      this.scrollBy(25);
   }

   public final void scrollUp() {
      this.scrollBy(-25);
   }

   private void scrollBy(int amount) {
      this.scrollOffset += amount;
      if(this.scrollOffset < 0) {
         this.scrollOffset = 0;
      } else if(this.scrollOffset > this.contentHeight - this.viewHeight) {
         this.scrollOffset = Math.max(0, this.contentHeight - this.viewHeight);
      }

   }

   /**
    * Splits at spaces and greedily fills lines up to maxWidth. A space followed by "!" ends the
    * current line after that word and drops the "!". So "one two !three" gives "one two" and
    * "three".
    */
   public static String[] wrapText(String text, Font font, int maxWidth) {
      String nextChar = "";
      String breakMarker = "!";
      Vector result = new Vector();
      StringBuffer line = new StringBuffer();
      int wordStart = 0;
      int wordEnd;
      if((wordEnd = text.indexOf(' ')) == -1) {
         wordEnd = text.length();
      }

      int lineWidth = 0;
      int spaceWidth = font.stringWidth(" ");

      while(wordEnd != -1) {
         String word = text.substring(wordStart, wordEnd);
         nextChar = "";
         // nextChar is the character after the space that ends this word, which is where a break
         // marker would be.
         if(wordEnd < text.length() - 1) {
            nextChar = text.substring(wordEnd + 1, wordEnd + 2);
         }

         int wordWidth = font.stringWidth(word);
         lineWidth = lineWidth + wordWidth;
         if(line.length() > 0) {
            lineWidth += spaceWidth;
         }

         // Overflow only counts when the line already holds text, so a single word wider than
         // maxWidth stays whole on its own line.
         if(line.length() > 0 && lineWidth > maxWidth || breakMarker.equalsIgnoreCase(nextChar)) {
            if(breakMarker.equalsIgnoreCase(nextChar)) {
               line.append(line.length() > 0 ? " " + word : word);
            }

            result.addElement(line.toString());
            line.setLength(0);
            if(!breakMarker.equalsIgnoreCase(nextChar)) {
               line.append(word);
            }

            // The word carried over starts the new line, so its width starts the count; after a
            // marker the line is empty.
            lineWidth = breakMarker.equalsIgnoreCase(nextChar) ? 0 : wordWidth;
         } else {
            if(line.length() > 0) {
               line.append(' ');
            }

            line.append(word);
         }

         // The last word has been handled.
         if(wordEnd == text.length()) {
            break;
         }

         if(breakMarker.equalsIgnoreCase(nextChar)) {
            // Skips the space and the "!" as well.
            wordStart = wordEnd + 2;
         } else {
            wordStart = wordEnd + 1;
         }

         if((wordEnd = text.indexOf(' ', wordStart)) == -1) {
            wordEnd = text.length();
         }
      }

      // Adds the line still being filled.
      if(line.length() > 0) {
         result.addElement(line.toString());
      }

      String[] lines = new String[result.size()];
      result.copyInto(lines);
      return lines;
   }
}
