public final class CountdownTimer
{
    public int remainingSeconds;     // Time remaining in seconds
    public byte style;
    public int offsetX;
    public int offsetY;
    private long lastTick;           // Last tick time
    public String label;

    public CountdownTimer()
    {
        this.remainingSeconds = 0;
        this.lastTick = 0L;
        this.label = "";
        this.style = 0;
        this.offsetX = 0;
        this.offsetY = 0;
    }

    public final void setRemainingSeconds(int remainingSeconds)
    {
        this.remainingSeconds = remainingSeconds;
        // The countdown is measured from the moment the time is set.
        this.lastTick = Game.currentTime;
    }

    // Counts down the timer
    public final void tick()
    {
        if (remainingSeconds > 0)
        {
            // If more than 2 seconds passed, catch up with large steps
            if (Game.currentTime - lastTick > 2000L)
            {
                int skipSeconds = (int)((Game.currentTime - lastTick) / 1000L);

                remainingSeconds -= skipSeconds;
                lastTick += skipSeconds * 1000L;
            }

            // Normal 1-second countdown
            if (Game.currentTime - lastTick > 1000L)
            {
                remainingSeconds--;
                lastTick += 1000L;
            }
        }
    }

    // Draws the timer as text (MM:SS, or H:MM from one hour on)
    public final void draw(Painter2 painter, Fonts fonts, int centerX, int centerY, int mode)
    {
        int displaySeconds = 0;

        // Zero or negative time is displayed as 00:00.
        if (remainingSeconds > 0)
        {
            displaySeconds = remainingSeconds;
        }

        // Display as compact format (blinking colon for 1-hour mode)
        fonts.drawString(painter, formatTime(displaySeconds), centerX, centerY, 2);
    }

    // Draws the timer as a clock with blinking colon separators
    public final void drawClock(Painter2 painter, Fonts fonts, int x, int y, int mode)
    {
        // From one hour on, hours are padded to two digits. For example, 7325 seconds gives 122
        // minutes and "02:02".
        if (remainingSeconds >= 3600)
        {
            // Format as HH:MM
            String minutePrefix = "";
            int totalMinutes = remainingSeconds / 60;
            int hours = totalMinutes / 60;
            int minutes = totalMinutes % 60;
            String hourText;

            if (hours < 10)
            {
                hourText = new StringBuffer("0").append(hours).toString();
            }
            else
            {
                hourText = new StringBuffer().append(hours).toString();
            }

            // Draw hours
            fonts.drawString(painter, hourText, x, y, 0);
            int hourWidth = fonts.stringWidth(hourText);

            // Draw blinking colon between hours and minutes
            if (Game.tick % 25 < 20)
            {
                fonts.drawString(painter, ":", x + hourWidth + 1, y, 0);
            }

            String minuteText;

            if (minutes < 10)
            {
                minuteText = new StringBuffer(String.valueOf(minutePrefix)).append("0")
                        .append(minutes).toString();
            }
            else
            {
                minuteText = new StringBuffer(String.valueOf(minutePrefix)).append(minutes)
                        .toString();
            }

            // Draw minutes
            fonts.drawString(painter, minuteText, x + hourWidth + 4, y, 0);
        }
        else
        {
            // Use compact format for times under 1 hour
            fonts.drawString(painter, formatTime(remainingSeconds), x, y, 0);
        }
    }

    // Formats seconds into MM:SS, or H:MM with a blinking separator from one hour on
    public static String formatTime(int totalSeconds)
    {
        String result = "";

        // Hours are not padded here: 3725 seconds gives "1:02", or "1 02" while the separator is
        // off.
        if (totalSeconds >= 3600)
        {
            // Format as H:MM
            int totalMinutes = totalSeconds / 60;
            result = new StringBuffer(String.valueOf(result)).append(totalMinutes / 60)
                    .toString();

            // Blinking colon between hours and minutes
            if (Game.tick % 25 < 20)
            {
                result = new StringBuffer(String.valueOf(result)).append(":").toString();
            }
            else
            {
                // The separator becomes a space rather than disappearing, so the string length
                // stays the same.
                result = new StringBuffer(String.valueOf(result)).append(" ").toString();
            }

            if (totalMinutes % 60 < 10)
            {
                result = new StringBuffer(String.valueOf(result)).append("0")
                        .append(totalMinutes % 60).toString();
            }
            else
            {
                result = new StringBuffer(String.valueOf(result)).append(totalMinutes % 60)
                        .toString();
            }
        }
        else
        {
            // Format as MM:SS
            if (totalSeconds < 60)
            {
                result = new StringBuffer(String.valueOf(result)).append("00").toString();
            }
            else if (totalSeconds < 600)
            {
                result = new StringBuffer(String.valueOf(result)).append("0")
                        .append(totalSeconds / 60).toString();
            }
            else
            {
                result = new StringBuffer(String.valueOf(result)).append(totalSeconds / 60)
                        .toString();
            }

            if (totalSeconds % 60 < 10)
            {
                result = new StringBuffer(String.valueOf(result)).append(":0")
                        .append(totalSeconds % 60).toString();
            }
            else
            {
                result = new StringBuffer(String.valueOf(result)).append(":")
                        .append(totalSeconds % 60).toString();
            }
        }

        return result;
    }
}
