// being written by video
